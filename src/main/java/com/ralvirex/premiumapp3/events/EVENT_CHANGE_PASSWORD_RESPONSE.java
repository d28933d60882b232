/*
 * Data-less signal; the constructor posts the new instance immediately through Bus.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_CHANGE_PASSWORD_RESPONSE {

    public EVENT_CHANGE_PASSWORD_RESPONSE() {
        Bus.postEvent(this);
    }
}
