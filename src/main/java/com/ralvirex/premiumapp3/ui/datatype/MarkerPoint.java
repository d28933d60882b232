/*
 * Builds a map marker for a point: a coloured circle over a blurred shadow, plus, when an ETA is
 * given, a rounded bubble up and to the right that shows the number and a minutes label. The icon
 * is drawn into a new bitmap at construction and on every setPosition. It is held in MarkerOptions
 * until addMarker creates the live Marker, and after that setPosition updates both. The paints and
 * label strings are set up in the constructor before the first icon is drawn, because
 * getMarkerIcon reads them.
 */
package com.ralvirex.premiumapp3.ui.datatype;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import androidx.core.content.res.ResourcesCompat;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

/**
 * Class to encapsulate the settings
 * used when we want to display a point marker
 */
public class MarkerPoint {
    private static final float TOP_TEXT_PADDING = Utility.getDPToPixels(18);
    private static final float SIDE_TEXT_PADDING = Utility.getDPToPixels(24);
    private static final float TEXT_GAP_PADDING = Utility.getDPToPixels(4);

    /**
     * The bubble's centre sits this far right of and this far above the circle's centre.
     */
    private static final float ETA_OFFSET = Utility.getDPToPixels(30);
    private static final float LARGE_RADIUS = Utility.getDPToPixels(10);
    private static final float SHADOW_PADDING = Utility.getDPToPixels(2);

    private static final float ETA_RADIUS = Utility.getDPToPixels(10);

    private final Paint shadowMarkerPaint;
    private final Paint etaValueTextPaint;
    private final Paint etaMinsTextPaint;
    private final Paint etaBackgroundPaint;
    private final Paint markerPaint;

    private final MarkerOptions mMarkerOptions;

    private final String minsPlural;
    private final String minsSingular;

    private LatLng position;
    private Marker mMarker;

    private boolean mHasBeenAddedToMap;

    /**
     * color fills both the circle and the ETA bubble, and a null eta draws the circle alone.
     */
    public MarkerPoint(LatLng position, Integer eta, int color) {
        // Create the marker icon Paints
        this.position = position;

        shadowMarkerPaint = new Paint();
        shadowMarkerPaint.setAntiAlias(true);
        shadowMarkerPaint.setStyle(Paint.Style.FILL);
        shadowMarkerPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
        shadowMarkerPaint.setColor(Color.parseColor("#33272726"));

        etaValueTextPaint = new Paint();
        etaValueTextPaint.setAntiAlias(true);
        etaValueTextPaint.setStyle(Paint.Style.FILL);
        etaValueTextPaint.setColor(Color.WHITE);
        etaValueTextPaint.setTextSize(Utility.getDPToPixels(16));
        etaValueTextPaint.setTypeface(ResourcesCompat.getFont(ApplicationInstance.getContext(), R.font.ralvirex_extra_bold));

        etaMinsTextPaint = new Paint();
        etaMinsTextPaint.setAntiAlias(true);
        etaMinsTextPaint.setStyle(Paint.Style.FILL);
        etaMinsTextPaint.setColor(Color.WHITE);
        etaMinsTextPaint.setTextSize(Utility.getDPToPixels(12));
        etaMinsTextPaint.setTypeface(ResourcesCompat.getFont(ApplicationInstance.getContext(), R.font.ralvirex_bold));

        etaBackgroundPaint = new Paint();
        etaBackgroundPaint.setAntiAlias(true);
        etaBackgroundPaint.setStyle(Paint.Style.FILL);
        etaBackgroundPaint.setColor(color);

        markerPaint = new Paint();
        markerPaint.setAntiAlias(true);
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setColor(color);

        // The labels must be read before the icon is built below, because getMarkerIcon uses them.
        minsPlural = ApplicationInstance.getContext().getString(R.string.mins_plural);
        minsSingular = ApplicationInstance.getContext().getString(R.string.mins_singular);

        mMarkerOptions = new MarkerOptions();
        mMarkerOptions.zIndex((float) (Math.random() + 1));
        mMarkerOptions.position(this.position);
        mMarkerOptions.icon(getMarkerIcon(eta));
        mMarkerOptions.anchor(0.5f, 0.5f);
    }

    /*
        Draws the point as a circle with a shadow, plus a bubble with the ETA in minutes
        when an ETA is given
    */
    private BitmapDescriptor getMarkerIcon(Integer eta) {
        String etaText = null;
        String etaDescription = null;

        float valueWidth = 0;
        float valueHeight = 0;
        float etaWidth = 0;
        float textWidth = 0;
        float textRectHeight = 0;
        float textRectWidth = 0;

        if (eta != null) {
            etaText = String.format(Locale.getDefault(), "%d", eta);
            // An eta greater than 1 takes the plural label, and 1, 0 or a negative value takes the
            // singular one.
            etaDescription = (eta > 1 ? this.minsPlural : this.minsSingular);

            final Rect valueRect = new Rect();

            etaValueTextPaint.getTextBounds(etaText, 0, etaText.length(), valueRect);

            valueWidth = valueRect.width();
            valueHeight = valueRect.height();

            final Rect etaRect = new Rect();

            etaMinsTextPaint.getTextBounds(etaDescription, 0, etaDescription.length(), etaRect);

            // etaWidth holds the label's height, and textWidth holds its width.
            etaWidth = etaRect.height();
            textWidth = etaRect.width();
            // The bubble is as wide as the wider text line plus side padding, and as tall as both
            // lines plus top and gap padding.
            textRectWidth = Math.max(valueWidth, textWidth) + SIDE_TEXT_PADDING;
            textRectHeight = valueHeight + etaWidth + TOP_TEXT_PADDING + TEXT_GAP_PADDING;
        }

        // The bitmap side is twice the bubble's larger dimension plus the circle, offset and
        // paddings, so the bubble fits when it is placed ETA_OFFSET from the centre. With no eta
        // the text terms are 0, and the side is 10 + 2 + 30 + 4 + 2 = 48 dp.
        float radius = LARGE_RADIUS + SHADOW_PADDING + (Math.max(textRectWidth, textRectHeight) * 2) + ETA_OFFSET + TEXT_GAP_PADDING + SHADOW_PADDING;

        final int size = (int) radius;
        // radius is then reused as the shadow circle's radius, 2 dp wider than the marker circle.
        radius = LARGE_RADIUS + SHADOW_PADDING;

        final Bitmap myBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(myBitmap);

        // A multiply with a source alpha of 0 leaves every pixel fully transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);
        // The shadow is drawn first so that the coloured circle sits on top of it.
        canvas.drawCircle(size / 2F, size / 2F, radius, shadowMarkerPaint);
        canvas.drawCircle(size / 2F, size / 2F, LARGE_RADIUS, markerPaint);

        if (eta != null) {
            // y grows downward on a canvas, so subtracting the offset moves the bubble up.
            final Point etaPoint = new Point((int) (size / 2F + ETA_OFFSET), (int) (size / 2F - ETA_OFFSET));

            // The shadow rectangle extends SHADOW_PADDING past the bubble on each side and is
            // drawn under it.
            canvas.drawRoundRect(
                    etaPoint.x - (textRectWidth / 2) - SHADOW_PADDING,
                    etaPoint.y - (textRectHeight / 2) - SHADOW_PADDING,
                    etaPoint.x + (textRectWidth / 2) + SHADOW_PADDING,
                    etaPoint.y + (textRectHeight / 2) + SHADOW_PADDING,
                    ETA_RADIUS,
                    ETA_RADIUS,
                    shadowMarkerPaint);

            canvas.drawRoundRect(
                    etaPoint.x - (textRectWidth / 2),
                    etaPoint.y - (textRectHeight / 2),
                    etaPoint.x + (textRectWidth / 2),
                    etaPoint.y + (textRectHeight / 2),
                    ETA_RADIUS,
                    ETA_RADIUS,
                    etaBackgroundPaint);

            // The number's baseline sits on the bubble's centre line, and the label sits one
            // label-height plus the gap below it; each is centred horizontally by its measured
            // width.
            canvas.drawText(etaText, etaPoint.x - (valueWidth / 2), etaPoint.y, etaValueTextPaint);
            canvas.drawText(etaDescription, etaPoint.x - (textWidth / 2), etaPoint.y + etaWidth + TEXT_GAP_PADDING, etaMinsTextPaint);
        }

        // The target size equals the source size, so no resizing takes place.
        final Bitmap shrunkBitmap = Bitmap.createScaledBitmap(myBitmap, size, size, false);

        return BitmapDescriptorFactory.fromBitmap(shrunkBitmap);
    }

    public LatLng getPosition() {
        return this.position;
    }

    /**
     * The icon is redrawn on every call, and a null eta drops the bubble.
     */
    public void setPosition(LatLng value, Integer eta) {
        this.position = value;

        final BitmapDescriptor drawable = getMarkerIcon(eta);

        this.mMarkerOptions.icon(drawable);
        this.mMarkerOptions.position(value);

        if (this.mMarker != null) {
            this.mMarker.setPosition(value);
            this.mMarker.setIcon(drawable);
        }
    }

    public boolean isAddedToMap() {
        return mHasBeenAddedToMap;
    }

    public void addMarker(final GoogleMap googleMap) {
        // A null map, or a repeat call while the marker is already added, does nothing.
        if (googleMap != null && !this.mHasBeenAddedToMap) {
            this.mMarker = googleMap.addMarker(this.mMarkerOptions);
            this.mHasBeenAddedToMap = true;
        }
    }

    public void removeMarker() {
        if (this.mMarker != null) {
            this.mMarker.remove();
            this.mMarker = null;
            // Clearing the flag lets addMarker add the marker again from the current options.
            this.mHasBeenAddedToMap = false;
        }
    }
}
