/*
 * Requests car details for a booking id through Tasks.Builder. Success means the Gson-filled
 * payload has content.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.GetCarDetailsResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class GetCarDetails extends BaseClass
{
	@SerializedName("GetCarDetailsResult")
	public GetCarDetailsResult payload;

	public static AsyncTask performDownload(final int bookingId)
	{
		final Bundle body = new Bundle();
		body.putInt(MetaData.BOOKING_ID, bookingId);

		return new Tasks.Builder<>(GetCarDetails.class).setUrl(AppGlobals.GET_CAR_DETAILS_API).setBody(body).execute();
	}

	@Override
	public boolean isSuccess()
	{
		return (payload != null) && (payload.content != null);
	}

	/**
	 * The nested MetaData extends BaseClass.MetaData and shares its name, which this suppression
	 * silences.
	 */
	@SuppressWarnings("ClassNameSameAsAncestorName")
	private static class MetaData extends BaseClass.MetaData
	{
		private static final String BOOKING_ID = "bookingId";
	}
}
