/*
 * Sends a stored payment method to the delete endpoint through Tasks.Builder. Success is read from
 * the Gson-filled "AppDeletePaymentMethodResult" payload.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.DeletePaymentResult;
import com.ralvirex.premiumapp3.feeddata.PaymentMethod;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class DeletePaymentMethod extends BaseClass
{
	@SerializedName("AppDeletePaymentMethodResult")
	public DeletePaymentResult payload;

	public static AsyncTask performDownload(final PaymentMethod paymentMethod)
	{
		final Bundle body = new Bundle();
		// The whole PaymentMethod object goes into the body as a Serializable under
		// "paymentMethod".
		body.putSerializable(MetaData.PAYMENT_TYPE_OBJECT, paymentMethod);

		return new Tasks.Builder<>(DeletePaymentMethod.class).setBody(body).setUrl(AppGlobals.DELETE_PAYMENT_METHOD_API).execute();
	}

	@Override
	public boolean isSuccess()
	{
		// Success needs a parsed payload with content present.
		return (payload != null) && (payload.content != null);
	}

	private static class MetaData
	{
		private static final String PAYMENT_TYPE_OBJECT = "paymentMethod";
	}
}
