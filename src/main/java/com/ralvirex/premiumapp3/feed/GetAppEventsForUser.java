/*
 * Asks the events endpoint for user events since a given lastUpdate value. The response counts as
 * successful only when it holds at least one event.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.GetAppEventsForUserResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class GetAppEventsForUser extends BaseClass
{
	@SerializedName("GetAppEventsForUserResult")
	public GetAppEventsForUserResult payload;

	public static AsyncTask performDownload(final long lastUpdate)
	{
		final Bundle parameters = new Bundle();
		// lastUpdate is sent unchanged as a long under "lastUpdate".
		parameters.putLong(MetaData.LAST_UPDATE, lastUpdate);

		return new Tasks.Builder<>(GetAppEventsForUser.class).setBody(parameters).setUrl(AppGlobals.GET_APP_EVENTS_FOR_USER_API).execute();
	}

	@Override
	public boolean isSuccess()
	{
		// An empty event list counts as failure, the same as a missing payload.
		return (payload != null) && (payload.getUserEvents().size() > 0);
	}

	private static class MetaData extends BaseClass.MetaData
	{
		private static final String LAST_UPDATE = "lastUpdate";
	}
}
