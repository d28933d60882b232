/*
 * Carries the tracking points (pickup, two vias, drop-off) plus eta and etaStage, and posts them
 * on Bus together so a receiver gets every tracking marker position in one event.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;
import com.google.android.gms.maps.model.LatLng;

public class EVENT_TRACKING_MARKERS {
    private final LatLng fromAddressLatLng, via1AddressLatLng, via2AddressLatLng, toAddressLatLng;
    /**
     * These are boxed Integers, so they can be null; a receiver that unboxes one without checking
     * will throw NullPointerException.
     */
    private final Integer eta;
    private final Integer etaStage;

    /**
     * Parameter names differ from the getters: fromLatLng maps to getPickup and toLatLng maps to
     * getDropOff.
     */
    public EVENT_TRACKING_MARKERS(LatLng fromLatLng, LatLng via1LatLng, LatLng via2LatLng, LatLng toLatLng, Integer eta, Integer etaStage) {
        this.fromAddressLatLng = fromLatLng;
        this.via1AddressLatLng = via1LatLng;
        this.via2AddressLatLng = via2LatLng;
        this.toAddressLatLng = toLatLng;
        this.eta = eta;
        this.etaStage = etaStage;
        Bus.postEvent(this);
    }

    public LatLng getPickup() {
        return fromAddressLatLng;
    }

    public LatLng getVia1(){
        return via1AddressLatLng;
    }

    public LatLng getVia2(){
        return via2AddressLatLng;
    }

    public LatLng getDropOff() {
        return toAddressLatLng;
    }

    public Integer getETA() {
        return eta;
    }

    public Integer getETAStage() {
        return etaStage;
    }
}
