// Stand-in for com.google.android.gms.location.LocationServices (Google Play services location).
// A device's fused location cannot be had here, so the client hands on to
// android.location.LocationManager (see FusedLocationProviderClient).
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
