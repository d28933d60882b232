/*
 * Posts a phone number, email address and validation code to the confirm-validation endpoint
 * through Tasks.Builder. Gson fills payload from the "ConfirmValidationCodeResult" member of the
 * response. isSuccess only needs content to be present, and isIncorrectCode singles out the error
 * response for a rejected code.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.ConfirmValidationCodeResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class ConfirmValidationCode extends BaseClass
{
	@SerializedName("ConfirmValidationCodeResult")
	public ConfirmValidationCodeResult payload;

	public static AsyncTask performDownload(final String phoneNumber, final String email, final String code)
	{
		final Bundle body = new Bundle();
		body.putString(MetaData.PHONE_NUMBER, phoneNumber);
		body.putString(MetaData.EMAIL_ADDRESS, email);
		body.putString(MetaData.CODE, code);

		// The body carries the keys "telephone", "email" and "code" from MetaData.
		return new Tasks.Builder<>(ConfirmValidationCode.class).setUrl(AppGlobals.CONFIRM_VALIDATION_CODE).setBody(body).execute();
	}

	@Override
	public boolean isSuccess()
	{
		return (payload != null) && (payload.content != null);
	}

	public boolean isIncorrectCode()
	{
		// True only when the status is exactly "ERROR" and the first message's code is "error001";
		// any later messages are ignored.
		return (payload != null) && (payload.info != null) && payload.info.status.contentEquals("ERROR") && (payload.info.messages != null) && (payload.info.messages.size() > 0)
				&& payload.info.messages.get(0).code.contentEquals("error001");
	}

	private static class MetaData
	{
		private static final String CODE = "code";

		private static final String EMAIL_ADDRESS = "email";

		private static final String PHONE_NUMBER = "telephone";
	}
}
