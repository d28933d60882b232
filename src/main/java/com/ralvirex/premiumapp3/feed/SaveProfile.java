/*
 * Saves edited profile details and keeps them for the reply handler. performDownload stores the
 * names, the user name, the telephone and the country code in params, and the getters read them
 * back. It sends a body that adds a full name built from the first and last names, plus the
 * validation token. isSuccess needs a true content flag and no warning.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.SaveProfileResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class SaveProfile extends BaseClass {

    @SerializedName("SaveProfileResult")
    public SaveProfileResult payload;

    public static AsyncTask performDownload(String emailAddress,
                                            String firstName,
                                            String lastName,
                                            String telephoneNumber,
                                            String countryCode,
                                            String validationToken) {
        Bundle params = new Bundle();
        params.putString(MetaData.FIRST_NAME, firstName);
        params.putString(MetaData.LAST_NAME, lastName);
        // The email address is stored under the "userName" key, and getUserName returns it.
        params.putString(MetaData.USERNAME, emailAddress);
        params.putString(MetaData.TELEPHONE, telephoneNumber);
        params.putString(MetaData.COUNTRY_CODE, countryCode);

        Bundle postData = new Bundle();
        postData.putString(MetaData.USERNAME, emailAddress);
        // Joins the names with one space, so "Ann" and "Lee" give "Ann Lee"; a null name becomes
        // the text "null" through String.format.
        postData.putString(MetaData.FULL_NAME, String.format("%s %s", firstName, lastName));
        postData.putString(MetaData.FIRST_NAME, firstName);
        postData.putString(MetaData.LAST_NAME, lastName);
        postData.putString(MetaData.TELEPHONE, telephoneNumber);
        postData.putString(MetaData.COUNTRY_CODE, countryCode);
        // The validation token goes only into the body, not params, so no getter returns it.
        postData.putString(MetaData.VALIDATION_TOKEN, validationToken);
        return new Tasks.Builder<>(SaveProfile.class)
                .setUrl(AppGlobals.SAVE_PROFILE_API)
                .setParameters(params)
                .setBody(postData)
                .execute();
    }

    @Override
    public boolean isSuccess() {
        // A warning in the reply makes this fail even when content is true.
        return (payload != null && payload.content && !payload.isWarning());
    }

    //region continuation data
    public String getFirstName() {
        // These getters pass no default, unlike Login's, so they return null when a key is
        // missing.
        return parameters.getString(MetaData.FIRST_NAME);
    }

    public String getLastName() {
        return parameters.getString(MetaData.LAST_NAME);
    }

    public String getUserName() {
        return parameters.getString(MetaData.USERNAME);
    }

    public String getTelephone() {
        return parameters.getString(MetaData.TELEPHONE);
    }

    public String getCountryCode() {
        return parameters.getString(MetaData.COUNTRY_CODE);
    }
    //endregion

    private static class MetaData {
        private static final String FIRST_NAME = "firstName";
        private static final String LAST_NAME = "lastName";
        private static final String FULL_NAME = "fullName";
        private static final String TELEPHONE = "telephone";
        private static final String COUNTRY_CODE = "countrycode";
        private static final String USERNAME = "userName";
        private static final String VALIDATION_TOKEN = "validationToken";
    }
}
