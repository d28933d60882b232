/*
 * Submits a star rating and feedback text for one booking. performDownload keeps the booking id
 * and the numeric rating in params for the getters. It sends a body holding the booking id, the
 * comment text and the rating turned into the name of a StarRating constant.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.RateJourneyResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class RateJourney extends BaseClass {

    @SerializedName("RateJourneyResult")
    public RateJourneyResult payload;

    public static AsyncTask performDownload(int bookingId, int rating, String comments) {
        Bundle params = new Bundle();
        params.putInt(MetaData.BOOKING_ID, bookingId);
        params.putInt(MetaData.RATING, rating);

        Bundle data = new Bundle();
        data.putInt(MetaData.BOOKING_ID, bookingId);
        data.putString(MetaData.FEEDBACK, comments);
        // rating indexes StarRating by position, so it must lie in 0..5: 3 becomes "ThreeStar",
        // while 6 or -1 throws ArrayIndexOutOfBoundsException before any task is built.
        data.putString(MetaData.RATING, StarRating.values()[rating].toString());

        return new Tasks.Builder<>(RateJourney.class)
                .setBody(data)
                .setParameters(params)
                .setUrl(AppGlobals.RATE_JOURNEY_API)
                .execute();
    }

    @Override
    public boolean isSuccess() {
        // content is a boolean, so a parsed reply whose content is false still counts as failure.
        return payload != null && payload.content;
    }

    //region continuation data
    public int getBookingId() {
        // getInt yields 0 when the key is absent.
        return parameters.getInt(MetaData.BOOKING_ID);
    }

    public int getRating() {
        return parameters.getInt(MetaData.RATING);
    }
    //endregion

    private static class MetaData {
        private static final String BOOKING_ID = "bookingId";
        private static final String RATING = "rating";
        private static final String FEEDBACK = "feedback";
    }

    public enum StarRating {
        ZeroStar,
        OneStar,
        TwoStar,
        ThreeStar,
        FourStar,
        FiveStar
    }
}
