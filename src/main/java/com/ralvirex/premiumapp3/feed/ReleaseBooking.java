/*
 * Asks the server to release a booking by sending only its id in the body. No parameters bundle is
 * set, so the result object carries no request context.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.ReleaseBookingResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class ReleaseBooking extends BaseClass {

    @SerializedName("ReleaseBookingResult")
    public ReleaseBookingResult payload;

    public static AsyncTask performDownload(int bookingId) {
        Bundle data = new Bundle();
        data.putInt(MetaData.BOOKING_ID, bookingId);

        return new Tasks.Builder<>(ReleaseBooking.class)
                .setUrl(AppGlobals.GET_BOOKING_RELEASE_API)
                .setBody(data)
                .execute();
    }

    @Override
    public boolean isSuccess() {
        // Only checks that a ReleaseBookingResult was parsed; its contents are not inspected, so
        // any parsed reply counts as success.
        return payload != null;
    }

    private static class MetaData {
        private static final String BOOKING_ID = "bookingId";
    }
}
