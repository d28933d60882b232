/*
 * Data-less signal; its constructor passes the new instance to Bus.postEvent.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_ETA_UPDATE {
    public EVENT_ETA_UPDATE() {
        Bus.postEvent(this);
    }
}
