/*
 * Asks for the car location of a booking and optionally includes the device's own position and GPS
 * accuracy. Success means the Gson-filled payload has content.
 */
package com.ralvirex.premiumapp3.feed;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.GetCarLocationResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class GetCarLocation extends BaseClass
{
	@SerializedName("GetCarLocationResult")
	public GetCarLocationResult payload;

	public static AsyncTask performDownload(final long bookingId, final Location location)
	{
		final Bundle body = new Bundle();
		body.putLong(MetaData.BOOKING_ID, bookingId);
		// Coordinates and accuracy are sent only when Utility.isNullIsland rejects the location;
		// otherwise the body holds just the booking id.
		if (!Utility.isNullIsland(location))
		{
			// "%f" with Locale.UK gives six decimals and a '.' separator, so a longitude of -0.1
			// becomes "-0.100000" on any device locale.
			body.putString(MetaData.LONGITUDE, String.format(Locale.UK, "%f", location.getLongitude()));
			body.putString(MetaData.LATITUDE, String.format(Locale.UK, "%f", location.getLatitude()));
			// The cast truncates the accuracy, so 12.8 is sent as 12.
			body.putInt(MetaData.GPS_ACCURACY, (int) location.getAccuracy());
		}

		return new Tasks.Builder<>(GetCarLocation.class).setUrl(AppGlobals.GET_CAR_LOCATION_API).setBody(body).execute();
	}

	@Override
	public boolean isSuccess()
	{
		return (payload != null) && (payload.content != null);
	}

	private static class MetaData
	{
		private static final String BOOKING_ID = "bookingId";

		private static final String LATITUDE = "latitude";

		private static final String LONGITUDE = "longitude";

		private static final String GPS_ACCURACY = "gpsAccuracy";
	}
}
