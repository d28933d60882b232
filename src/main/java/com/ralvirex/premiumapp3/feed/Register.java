/*
 * Creates an account from the sign-up form and keeps the email and a password value for the step
 * that handles the reply. performDownload puts the email and confirmPassword in params, where
 * getUserName and getPassword read them back. It sends the whole form as the body, plus a fixed
 * app version string. isSuccess judges the parsed RegisterResult by a present payload, present
 * content and an exact "SUCCESS" status.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.RegisterResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class Register extends BaseClass {

    @SerializedName("RegisterResult")
    public RegisterResult payload;

    public static AsyncTask performDownload(String fullName,
                                            String emailAddress,
                                            String password,
                                            String confirmPassword,
                                            String telephoneNumber,
                                            String countryCode,
                                            String validationToken) {
        Bundle params = new Bundle();
        params.putString(MetaData.EMAIL_ADDRESS, emailAddress);
        // The value kept for later is confirmPassword, not password, and it is stored under the
        // key "password".
        params.putString(MetaData.PASSWORD_HASH, confirmPassword);

        Bundle postData = new Bundle();
        postData.putString(MetaData.FULLNAME, fullName);
        postData.putString(MetaData.EMAIL_ADDRESS, emailAddress);
        // Both values go in the body: password under "clearPassword" and confirmPassword under
        // "password", as MetaData maps them.
        postData.putString(MetaData.CLEAR_PASSWORD, password);
        postData.putString(MetaData.PASSWORD_HASH, confirmPassword);
        postData.putString(MetaData.TELEPHONE_NUMBER, telephoneNumber);
        postData.putString(MetaData.COUNTRY_CODE, countryCode);
        postData.putString(MetaData.VALIDATION_TOKEN, validationToken);
        postData.putString(MetaData.APP_VERSION, "33.0.57.685");
        return new Tasks.Builder<>(Register.class)
                .setUrl(AppGlobals.REGISTER_API)
                .setParameters(params)
                .setBody(postData)
                .execute();
    }

    @Override
    public boolean isSuccess() {
        return (payload != null &&
                payload.content != null &&
                payload.info.status.contentEquals("SUCCESS"));
    }

    //region continuation data
    public String getPassword() {
        return parameters.getString(MetaData.PASSWORD_HASH, "");
    }

    public String getUserName() {
        // The user name handed back is the email address given at registration, or an empty string
        // if it is missing.
        return parameters.getString(MetaData.EMAIL_ADDRESS, "");
    }

    //endregion

    private static class MetaData {
        private static final String FULLNAME = "fullName";
        private static final String EMAIL_ADDRESS = "email";
        private static final String CLEAR_PASSWORD = "clearPassword";
        private static final String PASSWORD_HASH = "password";
        private static final String TELEPHONE_NUMBER = "phoneNo";
        private static final String COUNTRY_CODE = "countrycode";
        private static final String VALIDATION_TOKEN = "validationToken";
        private static final String APP_VERSION = "appVersion";
    }
}
