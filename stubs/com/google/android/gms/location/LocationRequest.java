// Stand-in for com.google.android.gms.location.LocationRequest (Google Play services location):
// keeps what FusedLocationProviderClient hands on to LocationManager. There is one provider and
// no batching here, so the priority and the maximum wait are taken and not used.
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval;
    private long fastestInterval = Long.MAX_VALUE;
    private float smallestDisplacement;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setMaxWaitTime(long millis) {
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    long getFastestInterval() {
        return Math.min(fastestInterval, interval);
    }

    float getSmallestDisplacement() {
        return smallestDisplacement;
    }
}
