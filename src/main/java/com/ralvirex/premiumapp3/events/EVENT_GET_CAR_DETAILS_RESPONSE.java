/*
 * Wraps a GetCarDetailsResult and posts itself on construction.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.GetCarDetailsResult;
import com.ralvirex.premiumapp3.feeddata.VehicleDetails;
import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_GET_CAR_DETAILS_RESPONSE {
    private final GetCarDetailsResult mGetCarDetails;

    public EVENT_GET_CAR_DETAILS_RESPONSE(GetCarDetailsResult getCarDetails) {

        mGetCarDetails = getCarDetails;
        Bus.postEvent(this);
    }

    /**
     * Unwraps the vehicle details from the result's content field, returning null rather than
     * throwing when the whole result is null.
     */
    public VehicleDetails getVehicleDetails() {
        return mGetCarDetails == null ? null : mGetCarDetails.content;
    }
}
