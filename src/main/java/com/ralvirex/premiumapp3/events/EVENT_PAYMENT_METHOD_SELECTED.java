/*
 * Posts the selected GetPaymentMethodsContent on Bus; the object is stored unchanged and returned
 * as is by the getter.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_PAYMENT_METHOD_SELECTED {
    private final GetPaymentMethodsContent mPaymentMethod;

    /**
     * A null payment method is accepted and posted without any check.
     */
    public EVENT_PAYMENT_METHOD_SELECTED(GetPaymentMethodsContent paymentMethod) {
        mPaymentMethod = paymentMethod;

        Bus.postEvent(this);
    }

    public GetPaymentMethodsContent getSelectedPaymentMethod() {
        return mPaymentMethod;
    }
}
