/*
 * Wraps an AirlinesResult and posts itself on construction.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.AirlinesResult;
import com.ralvirex.premiumapp3.feeddata.FlightAirline;
import com.ralvirex.premiumapp3.utils.Bus;

import java.util.List;

public class EVENT_FLIGHT_AIRLINES_RESPONSE {
    private final AirlinesResult content;

    public EVENT_FLIGHT_AIRLINES_RESPONSE(AirlinesResult content) {
        this.content = content;
        Bus.postEvent(this);
    }

    /**
     * Null-safe unwrap: returns null when no result was supplied, otherwise the result's airlines
     * list.
     */
    public List<FlightAirline> getAirlines() {
        return content != null ? content.airlines : null;
    }
}
