package com.ralvirex.premiumapp3.events;

import androidx.core.content.ContextCompat;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.utils.Bus;

/**
 * Posts a toast with a title, message, colour and optional timeout.
 * Usage: new EVENT_UI_SHOW_TOAST("TITLE", "MESSAGE");
 */

public class EVENT_UI_SHOW_TOAST {
    /**
     * 5 * 1000 = 5000. Declared as Integer so it can be passed straight in as the nullable
     * timeout.
     */
    public static final Integer SHORT = 5 * 1000;

    private final String title;
    private final String message;
    private final int color;
    private final Integer timeout; // null timeout means no timeout

    // If no colour provided, default to red and no timeout
    public EVENT_UI_SHOW_TOAST(String title, String message) {
        this.title = title;
        this.message = message;
        // Resolved once, at construction, from the red colour resource into a colour value.
        this.color = ContextCompat.getColor(ApplicationInstance.getContext(), R.color.red);
        this.timeout = null;

        Bus.postEvent(this);
    }

    // If no colour provided, default to red and no timeout
    public EVENT_UI_SHOW_TOAST(int title, int message) {
        this.title = ApplicationInstance.getContext().getString(title);
        this.message = ApplicationInstance.getContext().getString(message);
        this.color = ContextCompat.getColor(ApplicationInstance.getContext(), R.color.red);
        this.timeout = null;

        Bus.postEvent(this);
    }

    /**
     * color is a colour resource id, not a colour value; ContextCompat resolves it here. Pass a
     * null timeout for none.
     */
    public EVENT_UI_SHOW_TOAST(int title, int message, int color, Integer timeout) {
        this.title = ApplicationInstance.getContext().getString(title);
        this.message = ApplicationInstance.getContext().getString(message);
        this.color = ContextCompat.getColor(ApplicationInstance.getContext(), color);
        this.timeout = timeout;

        Bus.postEvent(this);
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getColor() {
        return color;
    }

    public boolean hasTimeout() {
        return timeout != null;
    }

    public Integer getTimeout() {
        return timeout;
    }
}
