/*
 * No payload; the instance posts itself through Bus the moment it is built.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_CONNECTIVITY_CHECK {

    public EVENT_CONNECTIVITY_CHECK() {
        Bus.postEvent(this);
    }
}
