/*
 * Requests the available payment methods with an empty body bundle. The response counts as
 * successful only when it holds at least one payment method.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class GetPaymentMethods extends BaseClass
{
    @SerializedName("GetPaymentMethodsResult")
    public GetPaymentMethodsResult payload;

    public static AsyncTask performDownload()
    {
        return new Tasks.Builder<>(GetPaymentMethods.class)
                .setUrl(AppGlobals.GET_PAYMENT_METHODS_API)
                .setBody(new Bundle())
                .execute();
    }

    @Override
    public boolean isSuccess()
    {
        // An empty content list is treated as a failure, not as an empty result.
        return payload != null && payload.content != null && payload.content.size() > 0;
    }
}
