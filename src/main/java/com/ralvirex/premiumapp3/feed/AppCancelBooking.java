/*
 * Sends a cancellation request for one booking. Once the task returns this object, it reports
 * whether the server accepted the request and which booking it was for.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class AppCancelBooking extends BaseClass {

    @SerializedName("AppCancelBookingResult")
    public BaseResult payload;

    public static AsyncTask performDownload(int bookingId) {
        Bundle parameters = new Bundle();
        parameters.putInt(MetaData.BOOKING_ID, bookingId);

        // The same bundle serves as body and parameters, so getBookingId() can tell which booking
        // the answer is for, whatever the outcome.
        return new Tasks.Builder<>(AppCancelBooking.class)
                .setUrl(AppGlobals.BOOKING_CANCELLATION_REQUEST_API)
                .setParameters(parameters)
                .setBody(parameters)
                .execute();
    }

    @Override
    public boolean isSuccess() {
        // A response without a payload, such as the empty one made for a timeout, counts as
        // failure.
        return payload != null && payload.isSuccess();
    }

    public int getBookingId() {
        // Reads the id back from the bundle the request carried; Bundle.getInt yields 0 if the key
        // is absent.
        return parameters.getInt(MetaData.BOOKING_ID);
    }

    private static class MetaData {
        private static final String BOOKING_ID = "bookingId";
    }
}
