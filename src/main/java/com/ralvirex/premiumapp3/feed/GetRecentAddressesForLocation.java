package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.GetRecentAddressesResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for recent addresses near one location. Success needs only a result object, however few
 * addresses it holds.
 */
public class GetRecentAddressesForLocation extends BaseClass
{
    @SerializedName("GetAppRecentsForLocationResult")
    public GetRecentAddressesResult payload;


    /**
     * Keys used in the request body.
     */
    private static class MetaData
    {
        private static final String LATITUDE = "latitude";
        private static final String LONGITUDE = "longitude";
    }

    /**
     * Download the recent addresses for a location.
     *
     * @param location The location.
     * @return The async task.
     */
    public static AsyncTask performDownload(final LatLng location)
    {
        // Format the request body based on the location.
        final Bundle body = new Bundle();
        // Coordinates go into the body as raw doubles, so no text formatting or rounding applies.
        // The location must not be null.
        body.putDouble(MetaData.LATITUDE, location.latitude);
        body.putDouble(MetaData.LONGITUDE, location.longitude);

        // And kick off the job.
        return new Tasks.Builder<>(GetRecentAddressesForLocation.class)
                .setBody(body)
                .setUrl(AppGlobals.GET_APP_RECENTS_FOR_LOCATION_API)
                .execute();
    }

    @Override
    public boolean isSuccess()
    {
        // An empty result still counts as success.
        return payload != null;
    }
}
