/*
 * Wraps one ServiceController.UI_STATE value and posts itself through Bus on construction.
 * Receivers read the state through getUIState.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.services.ServiceController;
import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_UI_STATE_RESPONSE
{
    private final ServiceController.UI_STATE mUIState;

    public EVENT_UI_STATE_RESPONSE(ServiceController.UI_STATE uiState) {
        this.mUIState = uiState;
        Bus.postEvent(this);
    }

    public ServiceController.UI_STATE getUIState() {
        return mUIState;
    }

}
