/*
 * Data-less error signal, posted through Bus.postEvent when it is constructed.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_CHANGE_PASSWORD_ERROR {

    public EVENT_CHANGE_PASSWORD_ERROR() {
        Bus.postEvent(this);
    }
}
