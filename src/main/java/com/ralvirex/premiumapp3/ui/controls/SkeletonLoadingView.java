package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.ralvirex.premiumapp3.utils.Utility;

/**
 * A grey placeholder with a light band sweeping across it, shown in place of text or an image
 * until the content arrives. Callers only switch its visibility; it animates while shown.
 */
public class SkeletonLoadingView extends View {

    private static final long SHIMMER_DURATION_MS = 1200;
    private static final int BASE_COLOUR = 0xFFE0E0E0;
    private static final int SHINE_COLOUR = 0xFFF5F5F5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private LinearGradient mShimmer;
    private float mRadius;
    private boolean mAnimate;

    public SkeletonLoadingView(Context context) {
        super(context);
        init();
    }

    public SkeletonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SkeletonLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mRadius = 4 * getResources().getDisplayMetrics().density;
        // With animations switched off in the system settings the placeholder stays still.
        mAnimate = Utility.areSystemAnimationsEnabled();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRect.set(0, 0, w, h);
        mShimmer = new LinearGradient(0, 0, w, 0, new int[]{BASE_COLOUR, SHINE_COLOUR, BASE_COLOUR},
                                      new float[]{0.25f, 0.5f, 0.75f}, Shader.TileMode.CLAMP);
        mPaint.setShader(mShimmer);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShimmer == null) {
            return;
        }
        // The band travels from one width left of the view to one width right of it.
        final float progress = (AnimationUtils.currentAnimationTimeMillis() % SHIMMER_DURATION_MS) / (float) SHIMMER_DURATION_MS;
        mMatrix.setTranslate((progress * 2 - 1) * getWidth(), 0);
        mShimmer.setLocalMatrix(mMatrix);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
        if (mAnimate && isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
