/*
 * Draws a full-window overlay that dims the screen with a growing dark circle, cuts a pulsing
 * clear circle around a target view and places a content view above it. The Builder feeds the
 * private constructor. show() then attaches the overlay to the activity's decor view, registers
 * for the target's layout passes and starts the fade-in and pulse animators. onGlobalLayout
 * allocates the offscreen bitmap and refreshes the geometry that onDraw paints with. A touch-down
 * while showing calls dismiss(), which fades out, detaches, unregisters and then notifies one of
 * two listeners. The context must be an Activity, as show() and dismiss() cast it.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.ralvirex.premiumapp3.utils.AnimatorListener;

public class HighlightView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    private final int ANIMATION_DURATION = 400;
    private final Paint emptyPaint = new Paint();
    private Paint mPaint = new Paint();
    private Paint targetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Xfermode XFERMODE_CLEAR = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private Bitmap bitmap;
    private Canvas tempCanvas;
    /**
     * Bounds of the pulse as multiples of revealRadius. With a 300 x 400 px target, revealRadius
     * is 250 and the hole swings between 275 and 375 px.
     */
    public static final float REVEAL_MIN = 1.1f;
    public static final float REVEAL_MAX = 1.5f;
    private float revealAnimatedFraction = REVEAL_MIN;
    /**
     * Runs from 0 to 1 during the fade-in and back to 0 during dismiss. It scales the dim circle's
     * radius and sets the content's alpha.
     */
    private float showAnimatedFraction = 0;
    private final View target;
    private final View content;

    /**
     * Target position in screen coordinates, kept so onGlobalLayout can tell when the target has
     * moved.
     */
    private int[] locationTarget;

    /**
     * revealRadius is half the target's diagonal, so even at REVEAL_MIN the hole clears the
     * target's corners. screenRadius is the overlay's longer side.
     */
    private double revealRadius, screenRadius;

    private RectF targetRect;

    private float centerX, centerY;

    private HighlightListener mTargetListener, mDismissListener;

    /**
     * Set true by show() and false as soon as dismiss() starts, before its fade has ended.
     */
    private boolean mIsShowing;

    private HighlightView(Context context, View target, View content) {
        super(context);
        setWillNotDraw(false);
        this.target = target;
        this.content = content;

        locationTarget = new int[2];
        target.getLocationOnScreen(locationTarget);
        revealRadius = Math.hypot(this.target.getHeight(), this.target.getWidth()) / 2;
        // The overlay has not been laid out yet, so getWidth() and getHeight() return 0 and
        // screenRadius stays 0 until onGlobalLayout recomputes it.
        screenRadius = Math.max(getWidth(), getHeight());
        targetRect = new RectF(locationTarget[0], locationTarget[1], locationTarget[0] + this.target.getWidth(), locationTarget[1] + this.target.getHeight());
        centerX = targetRect.centerX();
        centerY = targetRect.centerY();
        addView(this.content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.content.setX(0);
        // Places the content above the target with a gap of half the target's height. For example,
        // target y 800, height 100 and content height 200 give 550. This uses the target's Y
        // within its parent, while targetRect uses screen coordinates.
        this.content.setY(this.target.getY() - this.content.getHeight() - this.target.getHeight() / 2f);
        this.requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onGlobalLayout has created the bitmap and its canvas.
        if (target == null || bitmap == null || tempCanvas == null)
            return;
        // Dim the screen, then punch a clear hole around the target
        tempCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mPaint.setColor(0xaa000000);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        tempCanvas.drawCircle(centerX, centerY, (float) (showAnimatedFraction * screenRadius), mPaint);
        // CLEAR removes pixels rather than painting them. Because it runs on the offscreen bitmap,
        // the hole shows what lies beneath the overlay instead of erasing the window itself.
        targetPaint.setXfermode(XFERMODE_CLEAR);
        targetPaint.setAntiAlias(true);
        tempCanvas.drawCircle(centerX, centerY, (float) (revealAnimatedFraction * revealRadius), targetPaint);
        canvas.drawBitmap(bitmap, 0, 0, emptyPaint);
    }

    @Override
    public void onGlobalLayout() {
        int[] tempLocationTarget = new int[2];
        target.getLocationOnScreen(tempLocationTarget);
        // Geometry is recomputed only while showing, and only when no bitmap exists yet or the
        // target's screen position changed; the bitmap is then reallocated at the overlay's current size.
        if (mIsShowing && (bitmap == null || tempLocationTarget[0] != locationTarget[0] || tempLocationTarget[1] != locationTarget[1])) {
            locationTarget = tempLocationTarget;
            revealRadius = Math.hypot(target.getHeight(), target.getWidth()) / 2;
            screenRadius = Math.max(getWidth(), getHeight());
            targetRect = new RectF(locationTarget[0], locationTarget[1], locationTarget[0] + target.getWidth(), locationTarget[1] + target.getHeight());
            centerX = targetRect.centerX();
            centerY = targetRect.centerY();
            content.setY(target.getY() - content.getHeight() - target.getHeight() / 2f);
            // Each time this branch runs, a fresh ARGB_8888 bitmap sized to the overlay replaces
            // the old one.
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            tempCanvas = new Canvas(bitmap);
            this.postInvalidate();
        }
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    public void dismiss(final HighlightListener listener) {
        // Runs the fade-in curve backwards from 1 over 400 ms, so the dim circle shrinks toward
        // the target while the content fades out.
        ValueAnimator showAnimator = ValueAnimator.ofFloat(1, 0);
        showAnimator.setDuration(ANIMATION_DURATION);
        showAnimator.setInterpolator(new AccelerateInterpolator());
        showAnimator.addUpdateListener(animation -> {
            showAnimatedFraction = (float) animation.getAnimatedValue();
            content.setAlpha(showAnimatedFraction);
            HighlightView.this.postInvalidate();
        });
        showAnimator.addListener(new AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleanup waits until the fade ends. The overlay leaves the decor view and stops
                // listening to the target, and then the chosen listener, if any, is called.
                ViewGroup rootView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
                rootView.removeView(HighlightView.this);
                target.getViewTreeObserver().removeOnGlobalLayoutListener(HighlightView.this);
                if (listener != null) listener.onClick();
            }
        });
        showAnimator.start();
        // Cleared right away so that further touch-downs during the fade are consumed without
        // starting a second dismiss, and the pulse stops at its next repeat.
        mIsShowing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float ex = event.getX();
        float ey = event.getY();
        boolean eventConsumed = false;
        // Only ACTION_DOWN is handled. Returning true for it keeps the touch from views beneath
        // the overlay, even while the overlay is fading out.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mIsShowing) {
                    eventConsumed = true;
                    break;
                }
                // Any touch-down while showing dismisses. A touch inside the target also forwards
                // a click to the target first.
                if (targetRect.contains(ex, ey)) {
                    target.performClick();
                    dismiss(mTargetListener);
                } else {
                    dismiss(mDismissListener);
                }
                eventConsumed = true;
                break;
        }
        return eventConsumed;
    }

    public void show() {
        // The overlay fills the whole decor view. The layout listener is registered before
        // attaching, so the first layout pass reaches onGlobalLayout and creates the bitmap.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.setClickable(false);
        this.target.getViewTreeObserver().addOnGlobalLayoutListener(this);
        ViewGroup rootView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        rootView.addView(this);
        revealAnimatedFraction = REVEAL_MIN;
        showAnimatedFraction = 0;
        content.setAlpha(0);
        mIsShowing = true;

        ValueAnimator showAnimator = ValueAnimator.ofFloat(0, 1);
        // The dim circle and the content wait 400 ms and then fade in over another 400 ms, while
        // the pulse below starts at once.
        showAnimator.setStartDelay(ANIMATION_DURATION);
        showAnimator.setDuration(ANIMATION_DURATION);
        showAnimator.setInterpolator(new AccelerateInterpolator());
        showAnimator.addUpdateListener(animation -> {
            showAnimatedFraction = (float) animation.getAnimatedValue();
            content.setAlpha(showAnimatedFraction);
            HighlightView.this.postInvalidate();
        });
        showAnimator.start();

        ValueAnimator revealAnimator = ValueAnimator.ofFloat(REVEAL_MIN, REVEAL_MAX);
        // Each sweep between REVEAL_MIN and REVEAL_MAX takes 800 ms and then reverses, so one full
        // pulse out and back lasts 1.6 s. It repeats until cancelled.
        revealAnimator.setDuration(2 * ANIMATION_DURATION);
        revealAnimator.setRepeatCount(ValueAnimator.INFINITE);
        revealAnimator.setRepeatCount(ValueAnimator.INFINITE);
        revealAnimator.setRepeatMode(ValueAnimator.REVERSE);
        revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        revealAnimator.addUpdateListener(animation -> {
            revealAnimatedFraction = (float) animation.getAnimatedValue();
            HighlightView.this.postInvalidate();
        });
        revealAnimator.addListener(new AnimatorListener() {

            @Override
            public void onAnimationRepeat(Animator animation) {
                // An infinite animator never ends on its own, so it is cancelled here at the first
                // repeat after dismiss().
                if (!mIsShowing) animation.cancel();
            }

        });
        revealAnimator.start();
    }

    public static class Builder {
        private final Context context;

        private View contentView;
        private View targetView;

        private HighlightListener targetListener;
        private HighlightListener dismissListener;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setTargetListener(HighlightListener listener) {
            this.targetListener = listener;
            return this;
        }

        public Builder setDismissListener(HighlightListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * Target and content must both be set, since the constructor reads the target's size and
         * position and adds the content as a child. Listeners are optional; with a null one,
         * dismissal calls nothing.
         */
        public HighlightView build() {
            HighlightView highlightView = new HighlightView(context, targetView, contentView);
            if (targetListener != null) highlightView.mTargetListener = targetListener;
            if (dismissListener != null) highlightView.mDismissListener = dismissListener;
            return highlightView;
        }

    }

    /**
     * Called once the dismiss fade has finished and the overlay has been removed.
     */
    public interface HighlightListener {
        void onClick();
    }

    public enum Gravity {
        auto, center
    }

}
