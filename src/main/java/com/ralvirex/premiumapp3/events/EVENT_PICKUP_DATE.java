/*
 * Holds no data; constructing an instance posts it on Bus immediately.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_PICKUP_DATE {
    public EVENT_PICKUP_DATE() {
        Bus.postEvent(this);
    }
}
