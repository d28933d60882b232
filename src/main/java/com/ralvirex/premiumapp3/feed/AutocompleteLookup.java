/*
 * Builds a GET query from the typed text and an optional position, key and country, and runs it
 * against the autocomplete endpoint. The JSON reply fills mPredictions and mStatus.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.AutocompleteAddress;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

/**
 * Place predictions for typed text over GET, biased to a position and limited to a country.
 */
public class AutocompleteLookup extends BaseClass {

    @SerializedName("status")
    private String mStatus;

    @SerializedName("predictions")
    public List<AutocompleteAddress> mPredictions;

    public static AsyncTask performDownload(String input, LatLng location, String apiKey, String isoCountryCode) {
        Bundle query = new Bundle();
        query.putString(MetaData.GOOGLE_INPUT_PARAM, input);

        if (location != null) {
            // Locale.UK keeps a dot as the decimal separator and %f prints six places, so a
            // position at 51.5, -0.12 becomes 51.500000,-0.120000; a locale that uses commas would
            // break the pair apart.
            query.putString(MetaData.GOOGLE_LOCATION_PARAM, String.format(Locale.UK, "%f,%f", location.latitude, location.longitude));
        }

        // Left out when there is no key or country, rather than sent empty.
        if (apiKey != null) {
            query.putString(MetaData.GOOGLE_KEY_PARAM, apiKey);
        }

        if (isoCountryCode != null) {
            // A code such as gb becomes country:gb; the code is used as given, without changing
            // its case.
            query.putString(MetaData.GOOGLE_COMPONENTS_PARAM, String.format("country:%s", isoCountryCode));
        }

        return new Tasks.Builder<>(AutocompleteLookup.class)
                .setMethod(Tasks.Method.GET)
                .setUrl(AppGlobals.AUTOCOMPLETE_API)
                .setQuery(query)
                .execute();
    }

    /**
     * ZERO_RESULTS and every other status but "OK" count as failure.
     */
    @Override
    public boolean isSuccess() {
        // A null predictions list fails even when the status is OK.
        return mPredictions != null && "OK".equals(mStatus);
    }

    private static class MetaData {
        private static final String GOOGLE_INPUT_PARAM = "input";
        private static final String GOOGLE_LOCATION_PARAM = "location";
        private static final String GOOGLE_KEY_PARAM = "key";
        private static final String GOOGLE_COMPONENTS_PARAM = "components";
    }
}
