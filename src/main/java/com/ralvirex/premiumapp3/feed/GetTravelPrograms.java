/*
 * Requests the travel programs valid at a given date, sending that date as text formatted by
 * Utility. A response with a content block counts as success.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.GetTravelProgramsResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class GetTravelPrograms extends BaseClass
{
    @SerializedName("GetTravelProgramsResult")
    public GetTravelProgramsResult payload;


    /**
     * Keys used in the request body.
     */
    private static class MetaData
    {
        private static final String AT_DATE = "atDate";
    }

    /**
     * Download the travel programs.
     *
     * @param dateTime The date and time of the travel program.
     * @return The async task.
     */
    public static AsyncTask performDownload(final Calendar dateTime)
    {

        Bundle body = new Bundle();
        // Formatting is left to Utility, so any change to the date text sent here has to be made
        // there.
        body.putString(MetaData.AT_DATE, Utility.getFormattedDateFromDateObjectWithTimezone(dateTime));

        return new Tasks.Builder<>(GetTravelPrograms.class)
                .setUrl(AppGlobals.GET_TRAVEL_PROGRAMS_API)
                .setBody(body)
                .execute();
    }

    @Override
    public boolean isSuccess()
    {
        // A null content block fails; an empty one still counts as success.
        return (payload != null && payload.content != null);
    }
}
