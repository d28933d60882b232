package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralvirex.premiumapp3.R;

/**
 * Draws the route arch over the map: one curve from pickup through the vias to destination, given
 * as screen points. setPoints is called on every map move, so the path and paint are reused.
 */
public class ArchView extends View {

    // Height of each curve as a share of its chord, bent towards the top of the screen.
    private static final float ARCH_HEIGHT = 0.25f;

    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArchView(Context context) {
        super(context);
        init();
    }

    public ArchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.pickup_colour));
    }

    /**
     * Pickup, up to two vias and destination, in order. Each pair of neighbours is joined by a
     * quadratic curve whose control point sits above the middle of the pair.
     */
    public void setPoints(Point... points) {
        mPath.reset();
        mPath.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < points.length; i++) {
            final float dx = points[i].x - points[i - 1].x;
            final float dy = points[i].y - points[i - 1].y;
            // The normal (dy, -dx), turned so that the curve always bends upwards.
            final float side = dx >= 0 ? ARCH_HEIGHT : -ARCH_HEIGHT;
            mPath.quadTo(points[i - 1].x + dx / 2 + dy * side, points[i - 1].y + dy / 2 - dx * side,
                         points[i].x, points[i].y);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }
}
