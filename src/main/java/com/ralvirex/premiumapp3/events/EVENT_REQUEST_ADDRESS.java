/*
 * Posts a LatLng on Bus for address lookup, together with an isGPS flag that reaches the receiver
 * unchanged.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;
import com.google.android.gms.maps.model.LatLng;

public class EVENT_REQUEST_ADDRESS {
    private final LatLng latLng;
    private final boolean isGPS;

    /**
     * Both values are set before posting, so receivers never see the fields unset.
     */
    public EVENT_REQUEST_ADDRESS(LatLng latLng, boolean isGPS) {
        this.latLng = latLng;
        this.isGPS = isGPS;
        Bus.postEvent(this);
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public boolean isGPS() {
        return isGPS;
    }
}
