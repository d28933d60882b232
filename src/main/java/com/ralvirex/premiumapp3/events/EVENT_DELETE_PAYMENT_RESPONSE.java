/*
 * Names a deleted payment method by integer id; the constructor assigns it, then posts itself, and
 * getPaymentMethodId returns that id.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_DELETE_PAYMENT_RESPONSE {

    private final int mPaymentMethodID;

    public EVENT_DELETE_PAYMENT_RESPONSE(int paymentMethodID) {

        mPaymentMethodID = paymentMethodID;
        Bus.postEvent(this);
    }

    public int getPaymentMethodId() {

        return mPaymentMethodID;
    }
}
