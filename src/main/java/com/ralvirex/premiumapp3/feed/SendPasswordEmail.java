/*
 * Asks the server to send a password email to an address, sending only the email in the body.
 * isSuccess needs a true content flag and no warning, and isNoAccountWithEmail picks out one
 * specific warning code from the reply.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.SendPasswordEmailResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class SendPasswordEmail extends BaseClass {

    @SerializedName("SendPasswordEmailResult")
    public SendPasswordEmailResult payload;

    public static AsyncTask performDownload(final String email) {
        Bundle data = new Bundle();
        data.putString(MetaData.EMAIL_ADDRESS, email);

        return new Tasks.Builder<>(SendPasswordEmail.class)
                .setBody(data)
                .setUrl(AppGlobals.SEND_PASSWORD_EMAIL)
                .execute();
    }

    @Override
    public boolean isSuccess() {
        return payload != null && payload.content && !payload.isWarning();
    }

    public boolean isNoAccountWithEmail() {
        // Matches the literal code "warning001". Calling equals on the literal means a null code
        // returns false rather than throwing.
        return payload != null && payload.info != null && "warning001".equals(payload.info.getCode());
    }

    private static class MetaData {
        private static final String EMAIL_ADDRESS = "email";
    }
}
