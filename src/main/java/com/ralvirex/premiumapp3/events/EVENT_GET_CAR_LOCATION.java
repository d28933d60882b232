/*
 * Wraps a GetCarLocation and posts itself on construction; the three getters all read from its
 * payload.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.GetCarLocation;
import com.ralvirex.premiumapp3.utils.Bus;
import com.google.android.gms.maps.model.LatLng;

public class EVENT_GET_CAR_LOCATION {
    private final GetCarLocation mGetCarLocation;

    public EVENT_GET_CAR_LOCATION(GetCarLocation getCarLocation) {

        mGetCarLocation = getCarLocation;
        Bus.postEvent(this);
    }

    /**
     * Requires a non-null GetCarLocation with a non-null payload; each getter dereferences both
     * without checking, and the values come straight from the payload's own getters.
     */
    public LatLng getVehicleLatLng() {

        return mGetCarLocation.payload.getVehicleLatLng();
    }

    public float getVehicleHeading() {

        return mGetCarLocation.payload.getVehicleHeading();
    }

    public String getVehicleCallSign() {

        return mGetCarLocation.payload.getVehicleCallSign();
    }
}
