/*
 * Asks for the user's recent addresses, sending a count of 15 in the request body, and treats any
 * non-null result block as success.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.GetRecentAddressesResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class GetRecentAddresses extends BaseClass
{
    /**
     * Keys used in the request body.
     */
    private static class MetaData
    {
        private static final String COUNT = "count";
    }

    @SerializedName("GetAppRecentsResult")
    public GetRecentAddressesResult payload;


    /**
     * Execute the request.
     */
    public static AsyncTask performDownload()
    {
        Bundle body = new Bundle();
        // The count goes in as text, not as a number, so changing it means editing the string.
        body.putString(MetaData.COUNT, "15");

        return new Tasks.Builder<>(GetRecentAddresses.class)
                .setBody(body)
                .setUrl(AppGlobals.GET_RECENT_ADDRESSES_API)
                .execute();
    }

    @Override
    public boolean isSuccess()
    {
        // An empty recents result still counts as success; only a missing result block fails.
        return payload != null;
    }
}
