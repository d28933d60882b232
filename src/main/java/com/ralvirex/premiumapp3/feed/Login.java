/*
 * Sends a login request and keeps the entered credentials and sign-in flag for the code that
 * handles the reply. performDownload builds two bundles. params holds the values the getters read
 * back under the same keys. postData is sent as the request body with the user name, the password
 * and a fixed app version string. isSuccess then checks the LoginResult that Gson fills in.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.LoginResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class Login extends BaseClass {

    @SerializedName("LoginResult")
    public LoginResult payload;

    public static AsyncTask performDownload(String userName, String password, boolean autoSignIn) {
        Bundle params = new Bundle();
        params.putString(MetaData.USERNAME, userName);
        params.putString(MetaData.PASSWORD, password);
        // The auto sign-in flag goes only into params, not into the body; isAutoSignIn reads it
        // back and defaults to false.
        params.putBoolean(MetaData.AUTO_SIGN_IN, autoSignIn);

        Bundle postData = new Bundle();
        postData.putString(MetaData.USERNAME, userName);
        postData.putString(MetaData.PASSWORD, password);
        postData.putString(MetaData.APP_VERSION, "33.0.57.685");
        return new Tasks.Builder<>(Login.class)
                .setUrl(AppGlobals.LOGIN_URL_API)
                .setParameters(params)
                .setBody(postData)
                .execute();
    }

    @Override
    public boolean isSuccess() {
        // Success needs a payload, its content and a status exactly equal to "SUCCESS";
        // contentEquals is case-sensitive, so "Success" fails.
        return (payload != null &&
                payload.content != null &&
                payload.info.status.contentEquals("SUCCESS"));
    }

    //region continuation data
    public String getPassword() {
        // These getters return an empty string rather than null when the key is missing.
        return parameters.getString(Login.MetaData.PASSWORD, "");
    }

    public String getUserName() {
        return parameters.getString(Login.MetaData.USERNAME, "");
    }

    public boolean isAutoSignIn() {
        return parameters.getBoolean(MetaData.AUTO_SIGN_IN, false);
    }

    //endregion

    private static class MetaData {
        private static final String USERNAME = "userName";
        private static final String PASSWORD = "password";
        private static final String AUTO_SIGN_IN = "autoSignIn";
        private static final String APP_VERSION = "appVersion";
    }
}
