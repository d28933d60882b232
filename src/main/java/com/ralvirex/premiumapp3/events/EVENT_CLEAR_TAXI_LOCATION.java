/*
 * Data-less signal; constructing it posts it through Bus.postEvent straight away.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_CLEAR_TAXI_LOCATION {
    public EVENT_CLEAR_TAXI_LOCATION() {
        Bus.postEvent(this);
    }
}
