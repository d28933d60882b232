/*
 * Unregisters a device token from notifications. performDownload sends the token and a fixed app
 * version number in the body and returns the started task. The reply's result object reuses the
 * registration result type and decides success through its own isSuccess.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.RegisterDeviceResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class UnRegisterDeviceForToken extends BaseClass {
    private static class MetaData {
        private static final String DEVICE_TOKEN = "deviceToken";
        private static final String APP_VERSION = "appVersion";
    }

    @SerializedName("UnRegisterDeviceForNotificationsResult")
    private RegisterDeviceResult payload;

    public static AsyncTask performDownload(String deviceToken) {
        Bundle body = new Bundle();
        body.putString(MetaData.DEVICE_TOKEN, deviceToken);
        // The app version is a literal and is not read from the installed package at run time.
        body.putInt(MetaData.APP_VERSION, 8685);

        Tasks.Builder task_builder = new Tasks.Builder<>(UnRegisterDeviceForToken.class);
        task_builder.setUrl(AppGlobals.UNREGISTER_NOTIFICATIONS);
        task_builder.setBody(body);

        return task_builder.execute();
    }

    @Override
    public boolean isSuccess() {
        return payload != null && payload.isSuccess();
    }
}
