/*
 * Wraps a payment-methods result and posts it on Bus; receivers read the list through a getter
 * that tolerates a missing result.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;
import com.ralvirex.premiumapp3.utils.Bus;

import java.util.ArrayList;

public class EVENT_PAYMENT_METHODS_UPDATED {
    private final GetPaymentMethodsResult mPaymentMethodResult;

    public EVENT_PAYMENT_METHODS_UPDATED(GetPaymentMethodsResult paymentMethodsResult) {
        mPaymentMethodResult = paymentMethodsResult;

        Bus.postEvent(this);
    }

    /**
     * Returns null rather than throwing when the event was built with a null result, so callers
     * must null-check the returned list.
     */
    public ArrayList<GetPaymentMethodsContent> getPaymentMethodsResult() {
        if (mPaymentMethodResult != null) {
            return mPaymentMethodResult.getPaymentMethods();
        }

        return null;
    }
}
