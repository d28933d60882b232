/*
 * Posts the whole ValidateTelephoneResult through Bus unchanged, exposed only as a public field. A
 * null payload is stored as given.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.ValidateTelephoneResult;
import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_VALIDATE_TELEPHONE {
    public final ValidateTelephoneResult payload;

    public EVENT_VALIDATE_TELEPHONE(ValidateTelephoneResult payload) {
        this.payload = payload;
        Bus.postEvent(this);
    }
}
