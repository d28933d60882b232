package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

/**
 * Pure event without payload, posted on construction.
 */
public class MAP_READY_EVENT
{
    /**
     * Construct only when the map is ready, because constructing is posting.
     */
    public MAP_READY_EVENT() { Bus.postEvent(this); }
}
