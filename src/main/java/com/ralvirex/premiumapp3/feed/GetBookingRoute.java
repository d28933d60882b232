/*
 * Fetches the route of one booking. The id is sent in the body and also kept in parameters, which
 * getBookingId reads back. Success needs a non-null bookingRoute and a status of exactly
 * "SUCCESS".
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.GetBookingRouteResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class GetBookingRoute extends BaseClass
{
	@SerializedName("GetBookingRouteResult")
	public GetBookingRouteResult payload;

	public static AsyncTask performDownload(final int bookingId)
	{
		// Separate bundles hold the same id: one is sent, and the other stays readable on the
		// response.
		final Bundle parameters = new Bundle();
		parameters.putInt(MetaData.BOOKING_ID, bookingId);

		final Bundle body = new Bundle();
		body.putInt(MetaData.BOOKING_ID, bookingId);

		return new Tasks.Builder<>(GetBookingRoute.class).setBody(body).setParameters(parameters).setUrl(AppGlobals.GET_BOOKING_ROUTE).execute();
	}

	@Override
	public boolean isSuccess()
	{
		return (payload != null) && (payload.bookingRoute != null) && payload.info.status.contentEquals("SUCCESS");
	}

	public int getBookingId()
	{
		return parameters.getInt(MetaData.BOOKING_ID);
	}

	private static class MetaData
	{
		private static final String BOOKING_ID = "bookingId";
	}
}
