/*
 * Posts a profile-save error on Bus carrying a single emailInUse flag, which receivers read
 * through isEmailInUse.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_SAVE_PROFILE_ERROR {
    private final boolean emailInUse;

    public EVENT_SAVE_PROFILE_ERROR(boolean emailInUse) {
        this.emailInUse = emailInUse;
        Bus.postEvent(this);
    }

    public boolean isEmailInUse() {
        return emailInUse;
    }
}
