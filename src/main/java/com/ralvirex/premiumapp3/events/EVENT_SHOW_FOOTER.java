package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

/**
 * Holds no data; its constructor hands the delay unchanged to Bus.postEventDelayed.
 */
public class EVENT_SHOW_FOOTER {
    public EVENT_SHOW_FOOTER(int delay) {
        Bus.postEventDelayed(this, delay);
    }
}
