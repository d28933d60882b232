/*
 * Fetches one booking by id. isSuccess requires content and a status of exactly "SUCCESS".
 * getBookingId lets the response be matched to the booking that was asked for.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.GetAppBookingByIdResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class GetAppBookingById extends BaseClass
{
	@SerializedName("GetAppBookingByIdResult")
	public GetAppBookingByIdResult payload;

	public static AsyncTask performDownload(final int bookingId)
	{
		final Bundle parameters = new Bundle();
		parameters.putInt(MetaData.BOOKING_ID, bookingId);

		// The same bundle is passed as both body and parameters, so the id travels with the
		// request and can be read back later.
		return new Tasks.Builder<>(GetAppBookingById.class).setBody(parameters).setParameters(parameters).setUrl(AppGlobals.GET_BOOKING_BY_ID_API).execute();
	}

	@Override
	public boolean isSuccess()
	{
		return (payload != null) && (payload.content != null) && payload.info.status.contentEquals("SUCCESS");
	}

	public int getBookingId()
	{
		// Bundle.getInt returns 0 if the key is missing.
		return parameters.getInt(MetaData.BOOKING_ID);
	}

	private static class MetaData
	{
		private static final String BOOKING_ID = "bookingId";
	}
}
