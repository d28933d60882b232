package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.AppPreferencesResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class AppPreferences extends BaseClass {

    @SerializedName("GetAppPreferencesResult")
    public AppPreferencesResult payload;

    /**
     * @param lastModified the stamp of the stored preferences, null when none are stored; the
     *                     server then sends only what changed since.
     */
    public static AsyncTask performDownload(String lastModified) {
        Bundle data = new Bundle();
        data.putString(MetaData.LAST_MODIFIED, lastModified);

        return new Tasks.Builder<>(AppPreferences.class)
                .setUrl(AppGlobals.GET_APPLICATION_PREFERENCES_API)
                .setBody(data)
                .execute();
    }

    /**
     * An empty preference list is a success: nothing has changed.
     */
    @Override
    public boolean isSuccess() {
        return payload != null && payload.content != null && payload.content.preferences != null;
    }

    private static class MetaData {
        private static final String LAST_MODIFIED = "lastModified";
    }
}
