/*
 * No fields; the constructor alone publishes the instance through Bus.postEvent.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP {

    public EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP() {
        Bus.postEvent(this);
    }
}
