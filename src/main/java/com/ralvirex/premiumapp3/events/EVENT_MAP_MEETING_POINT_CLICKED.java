/*
 * Carries the integer position of a clicked meeting point, stored before the instance posts itself
 * via Bus.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_MAP_MEETING_POINT_CLICKED {
    private final int position;

    public EVENT_MAP_MEETING_POINT_CLICKED(int position) {
        this.position = position;
        Bus.postEvent(this);
    }

    public int getPosition() {
        return position;
    }
}
