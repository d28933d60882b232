/*
 * Calls the CabX operator coverage endpoint with no request fields. Success means the Gson-filled
 * payload has content.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.GetCabXOperatorCoverageResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class GetCabXOperatorCoverage extends BaseClass
{
	@SerializedName("GetCabXOperatorCoverageResult")
	public GetCabXOperatorCoverageResult payload;

	public static AsyncTask performDownload()
	{
		// An empty bundle is still passed as the body.
		final Bundle body = new Bundle();

		return new Tasks.Builder<>(GetCabXOperatorCoverage.class).setBody(body).setUrl(AppGlobals.GET_CAB_X_OPERATOR_COVERAGE_API).execute();
	}

	@Override
	public boolean isSuccess()
	{
		return (payload != null) && (payload.content != null);
	}
}
