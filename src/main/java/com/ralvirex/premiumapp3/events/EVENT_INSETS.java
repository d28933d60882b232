/*
 * No payload; creating one posts it immediately through Bus.postEvent.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_INSETS {

    public EVENT_INSETS() {
        Bus.postEvent(this);
    }
}
