/*
 * Wraps a GetTravelProgramsResult and posts itself on construction.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.GetTravelProgramContent;
import com.ralvirex.premiumapp3.feeddata.GetTravelProgramsResult;
import com.ralvirex.premiumapp3.utils.Bus;

import java.util.ArrayList;

public class EVENT_GET_TRAVEL_PROGRAMS_RESPONSE {

    private final GetTravelProgramsResult mGetTravelProgramsResult;

    public EVENT_GET_TRAVEL_PROGRAMS_RESPONSE(GetTravelProgramsResult result) {

        mGetTravelProgramsResult = result;

        Bus.postEvent(this);
    }

    /**
     * Returns the result's content list directly with no null check, so the event needs a non-null
     * result before this is called.
     */
    public ArrayList<GetTravelProgramContent> getTravelPrograms() {

        return mGetTravelProgramsResult.content;
    }
}
