/*
 * Reports a registration outcome on Bus: a success flag supplied by the caller, plus error details
 * read on demand from the RegisterResult.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.RegisterResult;
import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_REGISTER_RESPONSE {
    private final boolean success;
    private final RegisterResult register;

    public EVENT_REGISTER_RESPONSE(RegisterResult register, boolean success) {
        this.register = register;
        // success does not depend on register, so a caller may pass a non-null result together
        // with success false.
        this.success = success;
        Bus.postEvent(this);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorDetails() {
        // Returns null when no RegisterResult was given.
        return register != null ? register.getErrorDetails() : null;
    }
}
