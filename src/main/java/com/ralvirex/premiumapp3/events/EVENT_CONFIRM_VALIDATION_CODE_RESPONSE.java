/*
 * Carries the token string from a code confirmation, stored before the instance posts itself
 * through Bus.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_CONFIRM_VALIDATION_CODE_RESPONSE {
    private final String token;

    public EVENT_CONFIRM_VALIDATION_CODE_RESPONSE(String token) {
        this.token = token;
        Bus.postEvent(this);
    }

    public String getToken() {
        return token;
    }
}
