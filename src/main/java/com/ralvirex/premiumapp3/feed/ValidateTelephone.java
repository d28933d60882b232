/*
 * Sends a telephone number to the server for validation under the "telephone" key and parses the
 * reply into this class.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.ValidateTelephoneResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class ValidateTelephone extends BaseClass {
    private static class MetaData {
        private static final String TELEPHONE = "telephone";
    }

    @SerializedName("ValidateTelephoneResult")
    public ValidateTelephoneResult payload;

    public static AsyncTask performDownload(String number) {
        Bundle parameters = new Bundle();
        parameters.putString(MetaData.TELEPHONE, number);

        Tasks.Builder task_builder = new Tasks.Builder<>(ValidateTelephone.class);
        task_builder.setUrl(AppGlobals.VALIDATE_TELEPHONE);
        task_builder.setBody(parameters);

        return task_builder.execute();
    }

    @Override
    public boolean isSuccess() {
        // Only the presence of the result is tested, so any verdict inside it must be read from
        // payload by the caller.
        return payload != null;
    }
}
