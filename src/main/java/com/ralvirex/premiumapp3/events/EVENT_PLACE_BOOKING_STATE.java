/*
 * Holds no data and is posted on Bus either at once or after a delay.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_PLACE_BOOKING_STATE {
    public EVENT_PLACE_BOOKING_STATE() {
        Bus.postEvent(this);
    }

    /**
     * postDelay is passed unchanged to Bus.postEventDelayed.
     */
    public EVENT_PLACE_BOOKING_STATE(int postDelay) {
        Bus.postEventDelayed(this, postDelay);
    }
}
