/*
 * Describes map movement in three forms, each posting itself once its fields are set: explicit
 * moving and gesture flags, a no-argument form, or a settled view given by three points.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;
import com.google.android.gms.maps.model.LatLng;

public class EVENT_MAP_MOVE {

    private final boolean moving;
    private final boolean gesture;
    private LatLng farLeft;
    private LatLng nearRight;
    private LatLng centre;

    public EVENT_MAP_MOVE(boolean moving, boolean gesture) {
        this.moving = moving;
        this.gesture = gesture;
        Bus.postEvent(this);
    }

    /**
     * Shorthand for a non-gesture move in progress: moving is true and gesture false.
     */
    public EVENT_MAP_MOVE() {
        this.moving = true;
        this.gesture = false;
        Bus.postEvent(this);
    }

    /**
     * Settled-view form: moving and gesture are both false, and only this constructor sets
     * farLeft, nearRight and centre, so their getters return null for the other two forms.
     */
    public EVENT_MAP_MOVE(LatLng farLeft, LatLng nearRight, LatLng centre) {
        this.moving = false;
        this.gesture = false;
        this.farLeft = farLeft;
        this.nearRight = nearRight;
        this.centre = centre;
        Bus.postEvent(this);
    }

    public boolean isMoving() {
        return moving;
    }

    public boolean isGesture() {
        return gesture;
    }

    public LatLng getFarLeft() {
        return farLeft;
    }


    public LatLng getNearRight() {
        return nearRight;
    }

    public LatLng getCentre() {
        return centre;
    }

}
