/*
 * Posts the offer id from a search result to the confirm endpoint, together with the passenger's
 * name and telephone and the search's security check and duplicate-booking flag. The response is
 * then judged by its status text.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.AppConfirmOfferResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class AppConfirmOffer extends BaseClass {

    @SerializedName("AppConfirmOfferResult")
    public AppConfirmOfferResult payload;

    /**
     * Books the offer found by a booking search, for the passenger named.
     */
    public static AsyncTask performDownload(SearchBestOfferPapp offer, String fullName, String telephone) {
        Bundle data = new Bundle();
        // The offer must already hold a parsed payload, since its offer id is read from it here.
        data.putInt(MetaData.OFFER_ID, offer.payload.getOfferId());
        data.putString(MetaData.FULL_NAME, fullName);
        data.putString(MetaData.TELEPHONE, telephone);
        data.putString(MetaData.SECURITY_CHECK, offer.getSecurityCheck());
        data.putBoolean(MetaData.DETECT_DUPLICATE_BOOKINGS, offer.isDetectDuplicateBookings());

        // Only a body is set, so the response's parameters bundle stays null.
        return new Tasks.Builder<>(AppConfirmOffer.class)
                .setUrl(AppGlobals.BEST_OFFER_CONFIRM_API)
                .setBody(data)
                .execute();
    }

    /**
     * A refusal, including a card that needs 3-D Secure, is FAILED and keeps its payload.
     */
    @Override
    public boolean isSuccess() {
        // Needs both a payload and its content, and the status must equal SUCCESS exactly, case
        // included.
        return (payload != null &&
                payload.content != null &&
                payload.info.status.contentEquals("SUCCESS"));
    }

    private static class MetaData {
        private static final String OFFER_ID = "offerId";
        private static final String FULL_NAME = "fullName";
        private static final String TELEPHONE = "telephone";
        private static final String SECURITY_CHECK = "securityCheck";
        private static final String DETECT_DUPLICATE_BOOKINGS = "detectDuplicateBookings";
    }
}
