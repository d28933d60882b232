/*
 * Wraps a SaveCreditCardResult and posts it on Bus; getContent returns that same object, or null
 * if none was given.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.SaveCreditCardResult;
import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_SAVE_CREDIT_CARD_ERROR {
    private final SaveCreditCardResult mContent;

    public EVENT_SAVE_CREDIT_CARD_ERROR(SaveCreditCardResult content) {
        mContent = content;
        Bus.postEvent(this);
    }

    public SaveCreditCardResult getContent() {
        return mContent;
    }
}
