/*
 * Tells the action bar host which title, navigation mode and elevation to use, and posts itself on
 * Bus from every constructor. Each constructor starts from the same defaults (empty title,
 * elevated true, BACK navigation) and overrides only the values the caller passes. The query
 * methods derive display choices from the title and mode instead of storing them separately.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

import java.io.Serializable;

public class EVENT_SET_ACTION_BAR_TITLE implements Serializable {
    private final String actionBarTitle;
    private final NavigationMode navigationMode;
    private final boolean elevated;

    /**
     * NONE is separate from an empty title: isNone checks only the mode, and isFab checks only the
     * title and SEARCH.
     */
    public enum NavigationMode {
        BURGER,
        BACK,
        CLOSE,
        SEARCH,
        NONE
    }

    public EVENT_SET_ACTION_BAR_TITLE() {
        this.actionBarTitle = "";
        this.elevated = true;
        this.navigationMode = NavigationMode.BACK;
        Bus.postEvent(this);
    }

    public EVENT_SET_ACTION_BAR_TITLE(boolean elevated) {
        this.actionBarTitle = "";
        this.elevated = elevated;
        this.navigationMode = NavigationMode.BACK;
        Bus.postEvent(this);
    }

    /**
     * The title must be non-null, because isFab calls isEmpty on it.
     */
    public EVENT_SET_ACTION_BAR_TITLE(String actionBarTitle) {
        this.elevated = true;
        this.actionBarTitle = actionBarTitle;
        this.navigationMode = NavigationMode.BACK;
        Bus.postEvent(this);
    }

    public EVENT_SET_ACTION_BAR_TITLE(NavigationMode navigationMode) {
        this.elevated = true;
        this.actionBarTitle = "";
        this.navigationMode = navigationMode;
        Bus.postEvent(this);
    }

    /**
     * This is the only constructor that sets both the title and the mode; elevated stays true.
     */
    public EVENT_SET_ACTION_BAR_TITLE(String actionBarTitle, NavigationMode navigationMode) {
        this.elevated = true;
        this.actionBarTitle = actionBarTitle;
        this.navigationMode = navigationMode;
        Bus.postEvent(this);
    }

    public boolean isSearch() {
        return this.navigationMode == NavigationMode.SEARCH;
    }

    public boolean isClose() {
        return this.navigationMode == NavigationMode.CLOSE;
    }

    public boolean isBurger() {
        return this.navigationMode == NavigationMode.BURGER;
    }

    /**
     * True when the title is empty and the mode is not SEARCH. For example, the no-argument
     * constructor gives true, while ("", NavigationMode.SEARCH) gives false.
     */
    public boolean isFab() {
        return (this.actionBarTitle.isEmpty() && !this.isSearch());
    }

    public boolean isNone() {
        return (this.navigationMode == NavigationMode.NONE);
    }

    public boolean isElevated() {
        return elevated;
    }
}
