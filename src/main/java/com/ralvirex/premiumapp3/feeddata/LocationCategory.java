package com.ralvirex.premiumapp3.feeddata;

/**
 * Category of a place, sent by name.
 */
public enum LocationCategory {
    ADDRESS,
    POI,
    AIRPORT,
    STATION
}
