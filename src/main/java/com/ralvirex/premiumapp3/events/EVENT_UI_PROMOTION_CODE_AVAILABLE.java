/*
 * Signal with no payload, sent through Bus simply by constructing an instance.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_UI_PROMOTION_CODE_AVAILABLE {
    public EVENT_UI_PROMOTION_CODE_AVAILABLE() {
        Bus.postEvent(this);
    }
}
