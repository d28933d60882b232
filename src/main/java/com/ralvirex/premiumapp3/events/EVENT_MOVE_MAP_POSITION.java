/*
 * Holds a map target LatLng and an animate flag, and posts itself on Bus from either constructor
 * once both fields are set.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;
import com.google.android.gms.maps.model.LatLng;

public class EVENT_MOVE_MAP_POSITION {
    private final LatLng mLatLng;
    private final boolean animate;

    /**
     * The one-argument form defaults animate to true.
     */
    public EVENT_MOVE_MAP_POSITION(LatLng latLng) {
        mLatLng = latLng;
        animate = true;
        Bus.postEvent(this);
    }

    public EVENT_MOVE_MAP_POSITION(LatLng latLng, boolean animate) {
        mLatLng = latLng;
        // Both fields must be assigned before this call, because receivers may read them as soon
        // as the event is posted.
        this.animate = animate;
        Bus.postEvent(this);
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public boolean isAnimate() {
        return animate;
    }
}
