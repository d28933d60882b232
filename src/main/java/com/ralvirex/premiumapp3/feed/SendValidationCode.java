/*
 * Asks the server to send a validation code for a telephone number and an email address.
 * performDownload puts both strings into a Bundle body under the "telephone" and "email" keys and
 * passes it to a Tasks.Builder that parses the reply into this class. It then returns the started
 * task.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.SendValidationCodeResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class SendValidationCode extends BaseClass {
    private static class MetaData {
        private static final String PHONE_NUMBER = "telephone";
        private static final String EMAIL_ADDRESS = "email";
    }

    @SerializedName("SendValidationCodeResult")
    public SendValidationCodeResult payload;

    public static AsyncTask performDownload(String number, String emailAddress) {
        Bundle parameters = new Bundle();
        parameters.putString(MetaData.PHONE_NUMBER, number);
        parameters.putString(MetaData.EMAIL_ADDRESS, emailAddress);

        Tasks.Builder task_builder = new Tasks.Builder<>(SendValidationCode.class);
        task_builder.setUrl(AppGlobals.SEND_VALIDATION_CODE);
        task_builder.setBody(parameters);

        return task_builder.execute();
    }

    @Override
    public boolean isSuccess() {
        // Only the presence of the wrapped result is checked, not anything the result itself
        // reports.
        return payload != null;
    }
}
