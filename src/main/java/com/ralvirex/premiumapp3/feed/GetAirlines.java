/*
 * Requests the airlines for an airport code on a chosen day from the flight airlines endpoint.
 * Success means the Gson-filled payload holds a non-null airline list.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.AirlinesResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class GetAirlines extends BaseClass
{
	@SerializedName("GetAirlinesResult")
	public AirlinesResult payload;

	public static AsyncTask performDownload(final String airportCode, final Calendar selectedCalendar)
	{
		final Bundle parameters = new Bundle();
		parameters.putString(MetaData.AIRPORT_CODE, airportCode);
		// Only the day is sent, as yyyy-MM-dd; the time of day in selectedCalendar is dropped even
		// though the key is "dateTime". Locale.UK keeps the output in ASCII digits whatever the
		// device locale.
		final SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
		parameters.putString(MetaData.DATE_TIME, sdfDate.format(selectedCalendar.getTime()));
		// Direction is always the constant 2; no caller can choose another value.
		parameters.putInt(MetaData.DIRECTION, MetaData.DIRECTION_VALUE);

		// Despite its name, the parameters bundle is sent as the body.
		return new Tasks.Builder<>(GetAirlines.class).setUrl(AppGlobals.GET_FLIGHT_AIRLINES_API).setBody(parameters).execute();
	}

	@Override
	public boolean isSuccess()
	{
		return (payload != null) && (payload.airlines != null);
	}

	private static class MetaData
	{
		private static final String AIRPORT_CODE = "searchText";

		private static final String DATE_TIME = "dateTime";

		private static final String DIRECTION = "direction";

		private static final int DIRECTION_VALUE = 2;
	}
}
