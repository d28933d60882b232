/*
 * Reports a promo search outcome on Bus as a success flag plus a failure reason string.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_SEARCH_PROMO_RESPONSE {
    private final boolean success;
    private final String failureReason;

    /**
     * The reason comes before the flag in the argument list; both are stored exactly as given.
     */
    public EVENT_SEARCH_PROMO_RESPONSE(String failureReason, boolean success) {
        this.failureReason = failureReason;
        this.success = success;
        Bus.postEvent(this);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getFailureReason() {
        return failureReason;
    }
}
