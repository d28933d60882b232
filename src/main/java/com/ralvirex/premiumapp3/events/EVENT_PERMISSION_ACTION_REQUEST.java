/*
 * Posts a PermissionsController.Modules value on Bus so that a receiver can act on the module it
 * names.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.services.PermissionsController;
import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_PERMISSION_ACTION_REQUEST {
    private final PermissionsController.Modules mModule;

    public EVENT_PERMISSION_ACTION_REQUEST(PermissionsController.Modules permissionModuleId) {
        mModule = permissionModuleId;
        Bus.postEvent(this);
    }

    /**
     * Returns exactly the module passed in, which may be null.
     */
    public PermissionsController.Modules getModuleId() {
        return mModule;
    }
}
