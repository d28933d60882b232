/*
 * Unwraps the content of a ValidateEmailAddressResult and posts itself through Bus. A null payload
 * yields null content instead of a NullPointerException.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.ValidateEmailAddressResult;
import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_VALIDATE_EMAIL_ADDRESS {
    public final ValidateEmailAddressResult.ValidateEmailAddressContent content;

    public EVENT_VALIDATE_EMAIL_ADDRESS(ValidateEmailAddressResult payload) {
        this.content = (payload != null) ? payload.content : null;
        Bus.postEvent(this);
    }

    public ValidateEmailAddressResult.ValidateEmailAddressContent getContent() { return content; }
}
