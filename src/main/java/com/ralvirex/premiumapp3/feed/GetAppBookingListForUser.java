/*
 * Requests the signed-in user's bookings from the booking list endpoint. The request always asks
 * for the first page of 25, ordered by date. Success needs content and a status equal to
 * "SUCCESS".
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.GetAppBookingListForUserResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class GetAppBookingListForUser extends BaseClass
{
	@SerializedName("GetAppBookingListForUserResult")
	public GetAppBookingListForUserResult payload;

	public static AsyncTask performDownload()
	{
		final Bundle body = new Bundle();
		// The values are fixed: page 1 with 25 per page, so later pages are never requested from
		// here.
		body.putInt(MetaData.PAGE_SIZE, 25);
		body.putBoolean(MetaData.ORDER_BY_DATE, true);
		body.putInt(MetaData.PAGE, 1);

		return new Tasks.Builder<>(GetAppBookingListForUser.class).setUrl(AppGlobals.GET_APP_BOOKING_LIST_FOR_USER_API).setBody(body).execute();
	}

	@Override
	public boolean isSuccess()
	{
		return (payload != null) && (payload.content != null) && payload.info.status.equals("SUCCESS");
	}

	private static class MetaData
	{
		private static final String PAGE_SIZE = "pageSize";

		private static final String ORDER_BY_DATE = "orderByDate";

		private static final String PAGE = "page";
	}
}
