/*
 * Data-less signal; constructing it immediately posts it through Bus.postEvent.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_APP_PREFERENCES_DOWNLOADED {

    public EVENT_APP_PREFERENCES_DOWNLOADED() {
        Bus.postEvent(this);
    }
}
