/*
 * Wraps a FlightDetailsResult and posts itself when constructed.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.FlightDetails;
import com.ralvirex.premiumapp3.feeddata.FlightDetailsResult;
import com.ralvirex.premiumapp3.utils.Bus;

import java.util.List;

public class EVENT_FLIGHT_DETAILS_RESPONSE {
    private final FlightDetailsResult result;

    public EVENT_FLIGHT_DETAILS_RESPONSE(FlightDetailsResult result) {
        this.result = result;
        Bus.postEvent(this);
    }

    /**
     * Returns null for a null result instead of throwing, otherwise the result's flightDetails
     * list, so callers must handle a null return.
     */
    public List<FlightDetails> getFlightDetails() {
        return result != null ? result.flightDetails : null;
    }
}
