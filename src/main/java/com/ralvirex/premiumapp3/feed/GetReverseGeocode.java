/*
 * Reverse-geocodes a point with a GET request in the device's language. The point, a GPS flag and
 * a booking stage type are stored in the parameters bundle so the handler knows which lookup
 * produced the addresses. isSuccess needs a results list and a status of exactly OK.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.GeocodeAddress;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

public class GetReverseGeocode extends BaseClass
{
    /**
     * The GOOGLE_ keys name query-string fields sent to the service; the PARAM_ keys name entries
     * kept in the parameters bundle.
     */
    private static class MetaData
    {
        private static final String GOOGLE_KEY_PARAM = "key";
        private static final String GOOGLE_LATLNG_PARAM = "latlng";
        private static final String GOOGLE_LANG_PARAM = "language";

        private static final String PARAM_LATLNG = "latlng";
        private static final String PARAM_IS_GPS = "PARAM_IS_GPS";
        private static final String PARAM_STAGE_TYPE = "PARAM_STAGE_TYPE";
    }

    @SerializedName("results")
    public List<GeocodeAddress> mResults;

    @SerializedName("status")
    public String mStatus;

    /**************************************************************************************
     * static methods
     **************************************************************************************/
    public static AsyncTask performDownload(LatLng latLng, BookingContent.StageType stageType, boolean isGps, String googleAPIKey)
    {
        final Bundle query = new Bundle();
        // The language is only the default locale's language code, such as en, so regional
        // variants are not requested.
        query.putString(MetaData.GOOGLE_LANG_PARAM, Locale.getDefault().getLanguage());
        query.putString(MetaData.GOOGLE_LATLNG_PARAM, String.format(Locale.UK, "%f,%f", latLng.latitude, latLng.longitude));
        // Unlike the route and snap-to-road requests, an empty key is still sent here; only null
        // leaves it out.
        if (googleAPIKey != null)
            query.putString(MetaData.GOOGLE_KEY_PARAM, googleAPIKey);

        Bundle parameters = new Bundle();
        parameters.putBoolean(MetaData.PARAM_IS_GPS, isGps);
        parameters.putParcelable(MetaData.PARAM_LATLNG, latLng);
        parameters.putSerializable(MetaData.PARAM_STAGE_TYPE, stageType);

        return new Tasks.Builder<>(GetReverseGeocode.class)
                .setMethod(Tasks.Method.GET)
                .setUrl(AppGlobals.GEOCODE_API)
                .setQuery(query)
                .setParameters(parameters)
                .setRetry(false)
                .execute();
    }

    @Override
    public boolean isSuccess()
    {
        // The status check is case-sensitive, and an empty results list with an OK status still
        // counts as success.
        return mResults != null && mStatus != null && mStatus.contentEquals("OK");
    }

    public LatLng getLatLng()
    {
        return parameters.getParcelable(MetaData.PARAM_LATLNG);
    }

    public boolean isGPS()
    {
        // Reads false if the flag is absent from the bundle.
        return parameters.getBoolean(MetaData.PARAM_IS_GPS);
    }

    public BookingContent.StageType getStageType()
    {
        return (BookingContent.StageType) parameters.getSerializable(MetaData.PARAM_STAGE_TYPE);
    }
}
