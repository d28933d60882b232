/*
 * Keeps one car marker for a Google Map. Position, heading and zoom are held in a MarkerOptions
 * until addMarker creates the live Marker, and after that each setter also updates the Marker. The
 * heading picks one of 24 car drawables in 15-degree steps, and the small turn left over is
 * applied as marker rotation. Zoom below minZoom shrinks the icon. updateMarker either jumps to
 * the new place or starts two ObjectAnimators that call setPosition and setRotation through the
 * property names Position and Rotation, using the two evaluators at the end.
 */
package com.ralvirex.premiumapp3.ui.datatype;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.view.animation.LinearInterpolator;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Class to encapsulate the settings
 * used when we want to display a car marker
 */
public class MarkerObject {
    /**
     * A move must be longer than this many metres before the car faces its bearing of travel
     * instead of the heading it was given.
     */
    private static final int MIN_DISTANCE_TO_ROTATE = 10;

    /**
     * Clamp bounds, in milliseconds, for an animation whose length is derived from distance.
     */
    private static final int MARKER_ANIMATION_DURATION_MIN = 1000;
    private static final int MARKER_ANIMATION_DURATION_MAX = 15000;
    private static final int SECOND = 1000;

    private static final float HALF_CIRCLE = 180F;
    private static final int CIRCLE = 360;

    /**
     * Full icon edge in pixels, used at or above minZoom.
     */
    private static final float CAR_SIZE = Utility.getDPToPixels(60);

    private final MarkerOptions mMarkerOptions;

    private final String callSign;
    private final String vendorId;
    private final float minZoom;
    private final float shrinkRate;

    private float rotation;
    /**
     * carNumber and size cache the last drawable index and pixel size, and getMarkerIcon rebuilds
     * bitmapDescriptor only when either one changes.
     */
    private int carNumber;
    private int size;
    private BitmapDescriptor bitmapDescriptor;

    private float zoom;

    private LatLng position;
    private Marker mMarker;

    private ValueAnimator positionAnimation;
    private ValueAnimator rotationAnimation;

    private boolean mHasBeenAddedToMap;

    public MarkerObject(LatLng position, float rotation, float zoom, String callSign, String vendorId, float minZoom, float shrinkRate) {
        // Java's % keeps the sign, so -30 % 360 is -30, and adding 360 gives 330; the result is
        // always in [0, 360).
        this.rotation = rotation % CIRCLE;

        if (this.rotation < 0) {
            this.rotation += CIRCLE;
        }

        this.position = position;
        this.zoom = zoom;
        this.callSign = callSign;
        this.vendorId = vendorId;
        this.minZoom = minZoom;
        this.shrinkRate = shrinkRate;

        mMarkerOptions = new MarkerOptions();

        // A random z-index in [1, 2) gives overlapping cars a varied stacking order.
        mMarkerOptions.zIndex((float) (Math.random() + 1));
        mMarkerOptions.position(this.position);
        mMarkerOptions.rotation(getMarkerRotation(this.rotation));
        // carNumber and size start at 0 and carId is at least 1, so this first call always builds
        // a bitmap.
        mMarkerOptions.icon(getMarkerIcon(this.rotation, zoom));
        mMarkerOptions.anchor(0.5f, 0.5f);
    }

    /*
        Effectively we calculate 7.5 degrees minimum and each icon will then be an increment of
        the minimum
    */
    private BitmapDescriptor getMarkerIcon(float rotation, float zoom) {
        // Maps the heading to car_1 through car_24, each covering 15 degrees centred on a multiple
        // of 15. Heading 0 gives 367.5/15 = 24.5, int 24, mod 24 = 0, plus 1 = car_1; heading 10
        // gives car_24; heading 350 gives car_2.
        final int carId = ((int) ((367.5 - rotation) / 15.0)) % 24 + 1;
        // Below minZoom the side is scaled by (zoom/minZoom)^shrinkRate. For example, zoom 10,
        // minZoom 15 and shrinkRate 2 give CAR_SIZE × 0.444.
        final int scaleFactor = (zoom >= minZoom ? (int) CAR_SIZE : (int) ((CAR_SIZE * Math.pow((zoom / minZoom), shrinkRate))));

        if (this.carNumber != carId || this.size != scaleFactor) {
            this.carNumber = carId;
            this.size = scaleFactor;

            final Context context = ApplicationInstance.getContext();
            final Resources resources = context.getResources();
            // The drawable is looked up by the name car_N at run time, so car_1 to car_24 must
            // exist as bitmap drawables.
            final int resourceIdentifier = resources.getIdentifier("car_" + carId, "drawable", context.getPackageName());
            final BitmapDrawable bitmapDrawable = (BitmapDrawable) resources.getDrawable(resourceIdentifier);
            final Bitmap originalBitmap = bitmapDrawable.getBitmap();
            // The bitmap is scaled to a square of scaleFactor pixels without filtering.
            final Bitmap shrunkBitmap = Bitmap.createScaledBitmap(originalBitmap, scaleFactor, scaleFactor, false);

            this.bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(shrunkBitmap);
        }

        return this.bitmapDescriptor;
    }

    public float getRotation() {
        return this.rotation;
    }

    /*
        Normalize the rotation so that its always between 0 - 360
    */
    public void setRotation(float value) {
        // The rotation animator also calls this on every frame, and its values can pass 360. For
        // example, 350 + 20 = 370 is stored as 10.
        final float newValue = value % CIRCLE;

        this.rotation = (newValue >= 0 ? newValue : newValue + CIRCLE);
        // If the heading stays in the same 15-degree bucket, this returns the cached descriptor.
        final BitmapDescriptor markerIcon = getMarkerIcon(this.rotation, this.zoom);

        final float markerRotation = getMarkerRotation(this.rotation);
        this.mMarkerOptions.rotation(markerRotation);
        this.mMarkerOptions.icon(markerIcon);

        // Before addMarker only the options change, and addMarker hands those options to the map.
        if (this.mMarker != null) {
            this.mMarker.setRotation(markerRotation);
            this.mMarker.setIcon(markerIcon);
        }
    }

    public LatLng getPosition() {
        return this.position;
    }

    /**
     * The position animator calls this on every frame with the interpolated LatLng.
     */
    public void setPosition(LatLng value) {
        this.position = value;
        this.mMarkerOptions.position(value);

        if (this.mMarker != null) {
            this.mMarker.setPosition(value);
        }
    }

    public float getZoom() {
        return this.zoom;
    }

    public void setZoom(float value) {
        this.zoom = value;
        this.mMarkerOptions.icon(getMarkerIcon(this.rotation, value));

        if (this.mMarker != null) {
            // This second call finds carNumber and size unchanged and returns the descriptor
            // cached by the line above.
            this.mMarker.setIcon(getMarkerIcon(this.rotation, value));
        }
    }

    public String getCallSign() {
        return this.callSign;
    }

    public String getVendorId() {
        return this.vendorId;
    }

    public String getKey() {
        // For example, callSign A1 and vendorId 7 give A1:7.
        return this.callSign + ":" + this.vendorId;
    }

    public boolean isAddedToMap() {
        return mHasBeenAddedToMap;
    }

    public void addMarker(final GoogleMap googleMap) {
        // A null map, or a repeat call while the marker is already added, does nothing, so this
        // object does not add a second marker.
        if (googleMap != null && !mHasBeenAddedToMap) {
            mMarker = googleMap.addMarker(this.mMarkerOptions);
            mHasBeenAddedToMap = true;
        }
    }

    public void removeMarker() {
        if (this.mMarker != null) {
            this.mMarker.remove();
            this.mMarker = null;
            // Clearing the flag lets addMarker add the marker again later from the current
            // options.
            mHasBeenAddedToMap = false;
        }
    }

    /*
        Moves the marker to the passed in lat/lng. Moves over 500 meters jump straight there,
        moves over 1 meter are animated, and smaller moves are ignored. The car only turns
        towards the direction of travel if the move is more than 10 meters, otherwise it
        turns to the passed in heading.
    */
    public void updateMarker(final LatLng newPosition, final float newHeading, final long duration) {
        // Nothing happens until addMarker has created the marker.
        if (this.mMarker != null) {
            final Location source = Utility.toLocation(this.position);
            final Location destination = Utility.toLocation(newPosition);

            final float distanceTo = source.distanceTo(destination);
            final float rawBearing = source.bearingTo(destination);

            if (distanceTo > 500F) {
                // Simply jump to the desired location.
                cancelAnimation();

                // cancelAnimation runs first so that the next frame of an earlier animation cannot
                // overwrite this position.
                setPosition(newPosition);
                setRotation(newHeading);
            } else if (distanceTo > 1F) {
                cancelAnimation();

                // Only face the direction of travel when the move is long enough
                final float bearing = distanceTo > MIN_DISTANCE_TO_ROTATE ? rawBearing : newHeading;

                // A negative duration means one is derived: one second for each whole 20 m,
                // clamped to 1 to 15 s. For example, 130 m gives (int) 6.5 = 6, so 6000 ms; 15 m
                // gives 0, which is raised to 1000 ms.
                final long animationTime = duration < 0 ? Math.max(MARKER_ANIMATION_DURATION_MIN, Math.min(MARKER_ANIMATION_DURATION_MAX, ((int) (distanceTo / 20F) * SECOND))) : duration;

                // Now lets animate the marker on the map to the new position
                this.positionAnimation = ObjectAnimator.ofObject(this, "Position",
                        new LatLngEvaluator(),
                        this.position,
                        newPosition);

                this.positionAnimation.setDuration(animationTime);
                // Linear interpolation keeps the speed constant across the move.
                this.positionAnimation.setInterpolator(new android.view.animation.LinearInterpolator());
                this.positionAnimation.start();

                // The rotation takes up to a second, depending on how far it has to turn
                float rotationAmount = Math.abs(this.rotation - bearing) % CIRCLE;

                // This takes the shorter way round: a turn from 10 to 350 gives 340, which becomes
                // 20.
                if (rotationAmount > HALF_CIRCLE) {
                    rotationAmount = CIRCLE - rotationAmount;
                }

                // Turns of 0 to 180 degrees map to 0 to 1000 ms, so the 20-degree turn lasts 111
                // ms.
                final int dynamicDuration = (int) ((rotationAmount / HALF_CIRCLE) * SECOND);

                this.rotationAnimation = ObjectAnimator.ofObject(this, "Rotation",
                        new RotationEvaluator(),
                        this.rotation,
                        bearing);

                this.rotationAnimation.setDuration(dynamicDuration);
                // Both animators run at the same time and are kept in fields so that the next
                // update can cancel them.
                this.rotationAnimation.start();
            }
        }
    }

    /**
     * Only animators that are still running are stopped, and a cancelled animator leaves the
     * marker where its last frame put it.
     */
    private void cancelAnimation() {
        if (this.positionAnimation != null && this.positionAnimation.isRunning()) {
            this.positionAnimation.cancel();
        }

        if (this.rotationAnimation != null && this.rotationAnimation.isRunning()) {
            this.rotationAnimation.cancel();
        }
    }

    private float getMarkerRotation(final float rotation) {
        // Gives the leftover turn inside the drawable's bucket, in [-7.5, 7.5). Heading 10 gives
        // (17.5 % 15) - 7.5 = -5, applied to car_24, which is drawn for 15 degrees.
        return ((rotation + 7.5F) % 15F) - 7.5F;
    }

    // Evaluator class called by the animator
    private static class LatLngEvaluator implements TypeEvaluator<LatLng> {
        public LatLngEvaluator() {
            // Nothing to do in the evaluator
        }

        @Override
        public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
            // This is a straight linear blend: fraction 0 gives the start and 1 gives the end.
            final double lat = (endValue.latitude * fraction) + (startValue.latitude * (1F - fraction));
            final double lng = (endValue.longitude * fraction) + (startValue.longitude * (1F - fraction));

            return new LatLng(lat, lng);
        }
    }

    // Evaluator class called by the animator
    private static class RotationEvaluator implements TypeEvaluator<Float> {
        public RotationEvaluator() {
            // Nothing to do in the evaluator
        }

        // Turns the shortest way round, rather than going the long way round the circle
        public Float evaluate(float fraction, Float startValue, Float endValue) {
            final float difference = endValue - startValue;
            // With start 350 and end 10, the difference of -340 is below -180, so 360 is added and
            // the turn is +20 through 360. The values can pass 360, and setRotation normalises
            // them.
            final float constant = (difference > HALF_CIRCLE ? -CIRCLE : (difference < -HALF_CIRCLE ? CIRCLE : 0));
            final float value = difference + constant;

            return startValue + (fraction * value);
        }
    }
}
