package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.SaveProfileResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

/**
 * A password change, sent to the profile-save endpoint with the same keys Register uses.
 */
public class ChangePassword extends BaseClass {

    @SerializedName("SaveProfileResult")
    public SaveProfileResult payload;

    /**
     * @param passwordHash  MD5 of the new password, which is stored and compared from now on.
     * @param clearPassword the new password as typed.
     */
    public static AsyncTask performDownload(String passwordHash, String clearPassword) {
        Bundle params = new Bundle();
        params.putString(MetaData.PASSWORD_HASH, passwordHash);

        Bundle postData = new Bundle();
        postData.putString(MetaData.PASSWORD_HASH, passwordHash);
        postData.putString(MetaData.CLEAR_PASSWORD, clearPassword);
        return new Tasks.Builder<>(ChangePassword.class)
                .setUrl(AppGlobals.CHANGE_PASSWORD_API)
                .setParameters(params)
                .setBody(postData)
                .execute();
    }

    /**
     * Same rule as SaveProfile: a warning fails even when content is true.
     */
    @Override
    public boolean isSuccess() {
        return (payload != null && payload.content && !payload.isWarning());
    }

    //region continuation data
    public String getPassword() {
        return parameters.getString(MetaData.PASSWORD_HASH, "");
    }
    //endregion

    private static class MetaData {
        private static final String CLEAR_PASSWORD = "clearPassword";
        private static final String PASSWORD_HASH = "password";
    }
}
