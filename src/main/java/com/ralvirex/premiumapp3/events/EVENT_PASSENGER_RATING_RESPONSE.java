/*
 * Has no fields; constructing an instance posts it on Bus straight away.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_PASSENGER_RATING_RESPONSE {
    public EVENT_PASSENGER_RATING_RESPONSE() {
        Bus.postEvent(this);
    }
}
