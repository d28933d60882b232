/*
 * Draws a vertical column of round dots down the horizontal centre of the view. init builds one
 * Paint whose path effect stamps a circle along any stroked line. onDraw supplies that line,
 * trimmed so it ends on a whole dot step.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class DottedLine extends View {

    private int size;
    private int gap;
    private Paint mPaint;

    public DottedLine(Context context) {
        super(context);
        init();
    }

    public DottedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DottedLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DottedLine(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        Resources resources = getResources();
        mPaint = new Paint();
        mPaint.setColor(resources.getColor(R.color.dots));
        size = resources.getDimensionPixelSize(R.dimen.divider_size_vert);
        gap = resources.getDimensionPixelSize(R.dimen.divider_gap_vert);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        Path path = new Path();
        // The circle's radius is size, so each dot is 2 × size pixels across; PathDashPathEffect
        // stamps one every gap pixels along the line.
        path.addCircle(0, 0, size, Path.Direction.CW);
        mPaint.setPathEffect(new PathDashPathEffect(path, gap, 0, PathDashPathEffect.Style.TRANSLATE));

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setColour(int colour) {
        mPaint.setColor(colour);
        // Redraws so the new colour shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight() - getPaddingTop();
        // Example: height 105, no top padding, size 2, gap 8. Then rest = 105 % 10 = 5, so the
        // line runs from y = 8 to y = 100.
        int rest = height % (size + gap);
        canvas.drawLine(getWidth() / 2f, getPaddingTop() + gap, getWidth() / 2f, height - rest, mPaint);
    }
}
