/*
 * Data-less error signal, posted through Bus.postEvent on construction.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_GET_TRAVEL_PROGRAMS_ERROR {
    public EVENT_GET_TRAVEL_PROGRAMS_ERROR() {
        Bus.postEvent(this);
    }
}
