// Stand-in for com.google.android.gms.maps.model.MapStyleOptions (Google Play services maps): a
// map style as JSON text, kept as given.
package com.google.android.gms.maps.model;

public final class MapStyleOptions {

    private final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
