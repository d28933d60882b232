/*
 * Fetches place details for one autocomplete suggestion and returns the parsed result together
 * with the request context. performDownload puts the place id and an optional key into the GET
 * query. It stores the original suggestion and the stage type in a separate parameters bundle,
 * then starts the task, and Gson fills mStatus and mResult from the reply. isSuccess then checks
 * the parsed fields, and the two getters read the suggestion and stage type back from the
 * inherited parameters bundle by the same keys used when the request was built.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.AutocompleteAddress;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.DetailsAddress;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class GooglePlaceLookup extends BaseClass {

    @SerializedName("status")
    private String mStatus;

    @SerializedName("result")
    public DetailsAddress mResult;

    public static AsyncTask performDownload(AutocompleteAddress autocompleteAddress, BookingContent.StageType stageType, String apiKey) {
        Bundle query = new Bundle();
        // autocompleteAddress must not be null, because its mPlacesId is read directly; the id is
        // sent as the placeid query parameter.
        query.putString(MetaData.GOOGLE_PLACE_ID_PARAM, autocompleteAddress.mPlacesId);

        // When apiKey is null the key parameter is left out of the query entirely rather than sent
        // empty.
        if (apiKey != null) {
            query.putString(MetaData.GOOGLE_KEY_PARAM, apiKey);
        }

        Bundle params = new Bundle();
        params.putSerializable(MetaData.PARAM_PLACE_ADDRESS, autocompleteAddress);
        params.putSerializable(MetaData.STAGE_TYPE, stageType);

        return new Tasks.Builder<>(GooglePlaceLookup.class)
                .setMethod(Tasks.Method.GET)
                .setUrl(AppGlobals.ADDRESS_DETAIL_API)
                .setQuery(query)
                .setParameters(params)
                .execute();
    }

    @Override
    public boolean isSuccess() {
        // A result without geometry counts as a failure, so mResult.mGeometry is non-null whenever
        // this returns true.
        return mResult != null && mResult.mGeometry != null;
    }

    public BookingContent.StageType getStageType() {
        return (BookingContent.StageType) parameters.getSerializable(MetaData.STAGE_TYPE);
    }

    public AutocompleteAddress getAutocompleteAddress() {
        return (AutocompleteAddress) parameters.getSerializable(MetaData.PARAM_PLACE_ADDRESS);
    }

    private static class MetaData {
        private static final String GOOGLE_PLACE_ID_PARAM = "placeid";
        private static final String GOOGLE_KEY_PARAM = "key";
        private static final String PARAM_PLACE_ADDRESS = "PARAM_PLACE_ADDRESS";
        private static final String STAGE_TYPE = "STAGE_TYPE";
    }
}
