/*
 * Error signal for code confirmation; the stored boolean tells subscribers whether the failure was
 * an invalid code, and it is set before posting.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_CONFIRM_VALIDATION_CODE_ERROR {
    private final boolean isInvalidCode;

    public EVENT_CONFIRM_VALIDATION_CODE_ERROR(boolean isInvalidCode) {
        this.isInvalidCode = isInvalidCode;
        Bus.postEvent(this);
    }

    public boolean isInvalidCode() {
        return isInvalidCode;
    }

}
