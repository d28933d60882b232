/*
 * Carries one moving flag and posts itself on Bus inside its constructor, so creating an instance
 * is what sends it.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_MEETING_POINT_MAP_MOVE {
    private final boolean moving;

    public EVENT_MEETING_POINT_MAP_MOVE(boolean moving) {
        this.moving = moving;
        // The flag is set before posting, so receivers read the value that was passed in.
        Bus.postEvent(this);
    }

    public boolean isMoving() {
        return moving;
    }
}
