package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.TransactionStatusResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

/**
 * State of the card transaction of a booking placed with 3-D Secure.
 */
public class CheckTransactionStatus extends BaseClass {

    @SerializedName("GetTransactionStatusResult")
    public TransactionStatusResult payload;

    public static AsyncTask performDownload(int bookingId) {
        Bundle body = new Bundle();
        body.putInt(MetaData.BOOKING_ID, bookingId);

        return new Tasks.Builder<>(CheckTransactionStatus.class)
                .setUrl(AppGlobals.GET_TRANSACTION_STATUS)
                .setBody(body)
                .execute();
    }

    /**
     * Any parsed payload counts; a pending status is asked again by the caller.
     */
    @Override
    public boolean isSuccess() {
        return payload != null;
    }

    private static class MetaData {
        private static final String BOOKING_ID = "bookingId";
    }
}
