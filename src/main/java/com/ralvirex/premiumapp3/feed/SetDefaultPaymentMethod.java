/*
 * Sets the app's default payment method on the server. performDownload stores the PaymentMethod as
 * a Serializable in the request body under "paymentMethod" and starts a Tasks.Builder request
 * whose reply is parsed into this class.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.PaymentMethod;
import com.ralvirex.premiumapp3.feeddata.SetDefaultPaymentResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class SetDefaultPaymentMethod extends BaseClass {
    private static class MetaData {
        private static final String PAYMENT_TYPE_OBJECT = "paymentMethod";
    }

    @SerializedName("SetAppDefaultPaymentMethodResult")
    public SetDefaultPaymentResult payload;

    public static AsyncTask performDownload(PaymentMethod paymentMethod) {
        Bundle body = new Bundle();
        body.putSerializable(MetaData.PAYMENT_TYPE_OBJECT, paymentMethod);

        Tasks.Builder task_builder = new Tasks.Builder<>(SetDefaultPaymentMethod.class);
        task_builder.setUrl(AppGlobals.SET_DEFAULT_PAYMENT_METHOD_API);
        task_builder.setBody(body);
        return task_builder.execute();
    }

    @Override
    public boolean isSuccess() {
        // Success needs both the wrapped result and its content, so a result that arrives with
        // null content counts as failure.
        return payload != null && payload.content != null;
    }
}
