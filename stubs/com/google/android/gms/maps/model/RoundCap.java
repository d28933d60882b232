// Stand-in for com.google.android.gms.maps.model.RoundCap (Google Play services maps): the round
// end of a polyline. Nothing is drawn here, so it holds nothing.
package com.google.android.gms.maps.model;

public final class RoundCap {
}
