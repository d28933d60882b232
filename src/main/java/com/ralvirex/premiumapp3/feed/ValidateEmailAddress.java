/*
 * Checks with the server whether an email address is already registered. performDownload sends the
 * address under "emailAddress" and returns the started task.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.ValidateEmailAddressResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class ValidateEmailAddress extends BaseClass {
    private static class MetaData {
        private static final String EMAIL_ADDRESS = "emailAddress";
    }

    @SerializedName("ValidateEmailAddressResult")
    public ValidateEmailAddressResult payload;

    public static AsyncTask performDownload(String emailAddress) {
        Bundle body = new Bundle();
        body.putString(MetaData.EMAIL_ADDRESS, emailAddress);

        Tasks.Builder task_builder = new Tasks.Builder<>(ValidateEmailAddress.class);
        task_builder.setUrl(AppGlobals.VALIDATE_EMAIL_ADDRESS);
        task_builder.setBody(body);

        return task_builder.execute();
    }

    @Override
    public boolean isSuccess() {
        // Success means the address is free. A result whose content reports userExists as true
        // counts as failure, as does a missing result or missing content.
        return ((payload != null) && (payload.content != null) && !payload.content.userExists);
    }
}
