/*
 * Registers a device token with the server for notifications. performDownload sends the token and
 * a fixed integer app version as the body only and sets no parameters bundle, so the result
 * carries no request context. The parsed RegisterDeviceResult decides success.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.RegisterDeviceResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class RegisterDeviceForToken extends BaseClass {

    @SerializedName("RegisterDeviceForNotificationsResult")
    private RegisterDeviceResult payload;

    public static AsyncTask performDownload(String deviceToken) {
        Bundle params = new Bundle();
        params.putString(MetaData.DEVICE_TOKEN, deviceToken);
        params.putInt(MetaData.APP_VERSION, 8685);

        return new Tasks.Builder<>(RegisterDeviceForToken.class)
                .setUrl(AppGlobals.REGISTER_NOTIFICATIONS)
                .setBody(params)
                .execute();
    }

    @Override
    public boolean isSuccess() {
        // payload is private, so callers can learn the outcome only through this method.
        return payload != null && payload.isSuccess();
    }

    private static class MetaData {
        private static final String DEVICE_TOKEN = "deviceToken";
        private static final String APP_VERSION = "appVersion";
    }
}
