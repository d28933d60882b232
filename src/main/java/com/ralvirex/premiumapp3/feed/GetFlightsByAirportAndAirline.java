/*
 * Builds a request body from an airport code, an airline code, a day and a fixed direction value,
 * and sends it through the Tasks builder. The parsed flight details come back in payload, and
 * isSuccess reports whether they arrived.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feeddata.FlightDetailsResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class GetFlightsByAirportAndAirline extends BaseClass
{
    @SerializedName("GetFlightsByAirportAndAirlineResult")
    public FlightDetailsResult payload;

    /**
     * Keys and values used in the request body.
     */
    private static class MetaData
    {
        private static final String AIRLINE_CODE = "airlineCode";
        private static final String AIRPORT_CODE = "airportCode";
        private static final String DATE_TIME = "dateTime";
        private static final String DIRECTION = "direction";
        private static final int DIRECTION_VALUE = 2;
    }

    /**
     * Download the flights.
     *
     * @param airportCode The airport code.
     * @param airlineCode The airline code.
     * @param dateTime    The date.
     * @return The async task.
     */
    public static AsyncTask performDownload(final String airportCode, final String airlineCode, final Calendar dateTime)
    {
        Bundle body = new Bundle();
        body.putString(MetaData.AIRPORT_CODE, airportCode);
        body.putString(MetaData.AIRLINE_CODE, airlineCode);
        // Only year, month and day are sent, so the time of day in the Calendar is dropped. The
        // formatter uses the default time zone rather than the Calendar's own, and the UK locale
        // keeps the digits and separators fixed.
        body.putString(MetaData.DATE_TIME, new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(dateTime.getTime()));
        body.putInt(MetaData.DIRECTION, MetaData.DIRECTION_VALUE);
        return new Tasks.Builder<>(GetFlightsByAirportAndAirline.class)
                .setUrl(AppGlobals.GET_FLIGHTS_BY_AIRPORT_AND_AIRLINE_API)
                .setBody(body)
                .execute();
    }

    @Override
    public boolean isSuccess()
    {
        // A present but empty set of flight details still counts as success.
        return (payload != null && payload.flightDetails != null);
    }
}
