/*
 * Data-less signal that posts itself through Bus with a delay of 100.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_ADDRESS_SELECTED {

    public EVENT_ADDRESS_SELECTED() {
        Bus.postEventDelayed(this, 100);
    }
}
