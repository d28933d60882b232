// Stand-in for com.google.android.gms.auth.api.phone.SmsRetrieverClient (Google Play services
// auth-api-phone). Plain: no phone receives texts here, so asking for consent just succeeds;
// a run delivers a message by sending SmsRetriever.SMS_RETRIEVED_ACTION itself.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {

    SmsRetrieverClient() {
    }

    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        return Tasks.forResult(null);
    }
}
