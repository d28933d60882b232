/*
 * Draws three rounded-rectangle ripples that keep growing and fading from the centre of a
 * RelativeLayout. Each ripple is a child view painted with one shared Paint, so setColour
 * recolours all of them together. startRippleAnimation rebuilds nine endlessly repeating
 * animators, three per ripple for scale X, scale Y and alpha, and then starts them.
 * stopRippleAnimation ends them, and the animationRunning flag keeps either call from acting twice
 * in a row.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.utils.Utility;

import java.util.ArrayList;

public class RippleBackground extends RelativeLayout {
    private static final int DEFAULT_RIPPLE_COUNT = 3;
    private static final int DEFAULT_DURATION_TIME = 3000;
    private static final float DEFAULT_SCALE = 2.5f;
    /**
     * Corner radius for every ripple, from Utility.getDPToPixels(4), computed once when the class
     * is initialised.
     */
    private static final float RADIUS = Utility.getDPToPixels(4);

    private Paint paint;
    /**
     * Written only by startRippleAnimation and stopRippleAnimation, never by the animators.
     */
    private boolean animationRunning = false;

    /**
     * Holds three animators per ripple, in ripple order, and is rebuilt by createAnimations.
     */
    private final ArrayList<Animator> animatorList = new ArrayList<>();
    private final ArrayList<RippleView> rippleViewList = new ArrayList<>();

    public RippleBackground(Context context) {
        super(context);
        init();
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        LayoutParams ripLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        // -1 is RelativeLayout.TRUE. One LayoutParams instance is shared by all three ripples, and
        // each fills the parent.
        ripLayoutParams.addRule(CENTER_IN_PARENT, -1);

        for (int i = 0; i < DEFAULT_RIPPLE_COUNT; i++) {
            RippleView rippleView = new RippleView(getContext());
            this.addView(rippleView, ripLayoutParams);
            rippleViewList.add(rippleView);
        }

        // Animators are built here but not started; the ripples stay INVISIBLE until
        // startRippleAnimation.
        createAnimations();
    }

    public void setColour(int colour) {
        paint.setColor(colour);
        // Every ripple draws with this same paint, so invalidating them is enough to show the new
        // colour.
        for (RippleView rippleView : rippleViewList) {
            rippleView.invalidate();
        }
        invalidate();
    }

    private void createAnimations() {
        // Clearing first keeps the list at exactly nine animators, however many times the
        // animation is restarted.
        animatorList.clear();
        for (int i = 0; i < DEFAULT_RIPPLE_COUNT; i++) {

            RippleView rippleView = rippleViewList.get(i);
            // Offsets are a third of a cycle apart: i = 0, 1, 2 give (1 - 0)·3000 = 3000, (1 -
            // 1/3)·3000 = 2000 and (1 - 2/3)·3000 = 1000 ms, which go to setCurrentPlayTime on all
            // three of that ripple's animators.
            long animDelay = (long) ((1 - i / (float) DEFAULT_RIPPLE_COUNT) * DEFAULT_DURATION_TIME);

            // In each cycle a ripple grows from half to 2.5 times its size while its alpha drops
            // from 0.5 to 0, restarting every 3000 ms without end.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, View.SCALE_X, 0.5F, DEFAULT_SCALE);
            scaleXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleXAnimator.setCurrentPlayTime(animDelay);
            scaleXAnimator.setDuration(DEFAULT_DURATION_TIME);
            animatorList.add(scaleXAnimator);

            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, View.SCALE_Y, 0.5F, DEFAULT_SCALE);
            scaleYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setCurrentPlayTime(animDelay);
            scaleYAnimator.setDuration(DEFAULT_DURATION_TIME);
            animatorList.add(scaleYAnimator);

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, View.ALPHA, 0.5f, 0.0f);
            alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setCurrentPlayTime(animDelay);
            alphaAnimator.setDuration(DEFAULT_DURATION_TIME);
            animatorList.add(alphaAnimator);
        }
    }

    public void startRippleAnimation() {
        if (!isRippleAnimationRunning()) {
            for (RippleView rippleView : rippleViewList) {
                // Ripples are created INVISIBLE, so they have to be made visible before animating.
                rippleView.setVisibility(VISIBLE);
            }

            createAnimations();

            for (Animator animator : animatorList) {
                animator.start();
            }

            animationRunning = true;
        }
    }

    public void stopRippleAnimation() {
        if (isRippleAnimationRunning()) {
            for (Animator animator : animatorList) {
                // Ripples keep VISIBLE after the animators end; only startRippleAnimation changes
                // their visibility.
                animator.end();
            }

            animationRunning = false;
        }
    }

    public boolean isRippleAnimationRunning() {
        return animationRunning;
    }

    /**
     * A non-static inner class, so onDraw can use the outer view's paint.
     */
    private class RippleView extends View {
        public RippleView(Context context) {
            super(context);
            this.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Fills its whole bounds, which match the parent before scaling.
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), RADIUS, RADIUS, paint);
        }
    }
}
