/*
 * Signal with no payload, posted through Bus by constructing an instance.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_VALIDATE_TRAVEL_PROGRAM_QA_ERROR {
    public EVENT_VALIDATE_TRAVEL_PROGRAM_QA_ERROR() { Bus.postEvent(this); }
}
