/*
 * Searches addresses for a text query near a location through Tasks.Builder. The query and the
 * location go in the body. The query and a filter flag go in the inherited parameters bundle,
 * which isFilter reads back from the response object.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.GetAddressByQueryResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class GetAddressByQuery extends BaseClass
{
	@SerializedName("AppGetAddressesByQueryResult")
	public GetAddressByQueryResult payload;

	public static AsyncTask performDownload(final String query, final LatLng latLng, final boolean isFilter)
	{
		// latLng must be non-null, because its latitude and longitude are read directly.
		final Bundle parameters = new Bundle();
		parameters.putString(MetaData.QUERY, query);
		parameters.putBoolean(MetaData.FILTER, isFilter);

		final Bundle body = new Bundle();
		body.putString(MetaData.QUERY, query);
		body.putDouble(MetaData.LATITUDE, latLng.latitude);
		body.putDouble(MetaData.LONGITUDE, latLng.longitude);

		return new Tasks.Builder<>(GetAddressByQuery.class).setParameters(parameters).setBody(body).setUrl(AppGlobals.GET_ADDRESS_BY_QUERY_API).execute();
	}

	@Override
	public boolean isSuccess()
	{
		// Needs a payload, its content, and the payload's own isSuccess to agree.
		return (payload != null) && (payload.content != null) && payload.isSuccess();
	}

	public boolean isFilter()
	{
		// Bundle.getBoolean returns false when the key is absent.
		return parameters.getBoolean(MetaData.FILTER);
	}

	private static class MetaData
	{
		private static final String QUERY = "query";

		private static final String FILTER = "filter";

		private static final String LATITUDE = "latitude";

		private static final String LONGITUDE = "longitude";
	}
}
