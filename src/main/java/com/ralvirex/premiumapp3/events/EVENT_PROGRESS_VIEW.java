/*
 * Tells receivers on Bus to show or dismiss a waiting progress view, with the Status value as its
 * only payload.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_PROGRESS_VIEW {
    private final Status mProgressViewStatus;

    /**
     * There are exactly two states, so a receiver that switches on Status needs a branch for each.
     */
    public enum Status {
        PROGRESS_WAITING_SHOW,
        PROGRESS_WAITING_DISMISS
    }

    public EVENT_PROGRESS_VIEW(Status progressViewStatus) {
        mProgressViewStatus = progressViewStatus;
        Bus.postEvent(this);
    }

    public Status getProgressViewStatus() {
        return mProgressViewStatus;
    }
}
