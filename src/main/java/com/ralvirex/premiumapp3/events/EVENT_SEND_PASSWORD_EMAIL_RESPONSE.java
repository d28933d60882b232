/*
 * Reports the outcome of a password email request on Bus using two separate flags.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_SEND_PASSWORD_EMAIL_RESPONSE {
    private final boolean success;
    private final boolean noAccountWithEmail;

    /**
     * The constructor does not link the two flags, so both may be true and receivers decide how
     * success and noAccountWithEmail combine.
     */
    public EVENT_SEND_PASSWORD_EMAIL_RESPONSE(boolean success, boolean noAccountWithEmail) {
        this.success = success;
        this.noAccountWithEmail = noAccountWithEmail;
        Bus.postEvent(this);
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isNoAccountWithEmail() {
        return noAccountWithEmail;
    }
}
