/*
 * Wraps an AppEvent and posts itself on Bus during construction. getEvent returns the reference
 * that was passed in.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.AppEvent;
import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_UI_USER_EVENT_MESSAGE {
    private final AppEvent mUserEvent;

    public EVENT_UI_USER_EVENT_MESSAGE(AppEvent userEvent) {
        this.mUserEvent = userEvent;

        Bus.postEvent(this);
    }

    public AppEvent getEvent() {
        return mUserEvent;
    }
}
