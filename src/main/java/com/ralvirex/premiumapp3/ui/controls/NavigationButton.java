/*
 * Implements a navigation button that inflates its own layout and runs two separate pairs of
 * animations. The hide/show pair scales and fades the whole view, and the flat/elevate pair fades
 * only the inner card layout. Each pair shares one AnimatorSet field and a group of flags, so a
 * call in either direction cancels what the other left running and then records the new
 * in-progress state. When the view has not been laid out yet or is shown in the layout editor, the
 * end state is applied at once instead of animating. Clicks and image state are forwarded to the
 * inner icon views.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.NavigationButtonBinding;
import com.ralvirex.premiumapp3.utils.AnimatorListener;

public class NavigationButton extends FrameLayout {
    /**
     * Generated binding for R.layout.navigation_button; it supplies the icon, icon layout and card
     * layout views used by the methods below.
     */
    private NavigationButtonBinding binding;

    /**
     * Flags for the flat/elevate pair: isElevating and isFlattening mark a running animation and
     * are never both true after a method here returns, while isFlat is the settled state, changed
     * only when an animation ends or the change is applied instantly.
     */
    private boolean isElevating;
    private boolean isFlattening;
    private boolean isFlat;
    /**
     * Same scheme for hide/show: isHiding and isShowing mark a running animation, and isHidden is
     * the settled state. isHidden starts false, so a new button counts as shown.
     */
    private boolean isHiding;
    private boolean isShowing;
    private boolean isHidden;

    /**
     * flattenAnimationSet serves both flat() and elevate(), and hideAnimationSet serves both
     * hide() and show().
     */
    private AnimatorSet flattenAnimationSet;
    private AnimatorSet hideAnimationSet;

    public NavigationButton(Context context) {
        super(context);
        init();
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavigationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.navigation_button, this, true);

        // Moves the icon to the top of its parent's drawing order.
        binding.navigationIcon.bringToFront();

        // With clipping off, children can draw outside this view's bounds and padding.
        setClipToPadding(false);
        setClipChildren(false);
    }

    public void hide() {
        // Skips when already hiding, or when settled hidden with no show running; a hide called
        // during a show falls through and reverses it.
        if (isHiding || (isHidden && !isShowing)) return;

        // Cancelling runs the old set's end listener, which writes the flags and values of its own
        // target state. The flags below are written after it, so that callback cannot overwrite
        // them.
        if (hideAnimationSet != null && hideAnimationSet.isRunning()) hideAnimationSet.cancel();

        if (!shouldAnimateVisibilityChange()) {
            isHiding = false;
            isShowing = false;
            isHidden = true;

            // Unlike the animated path, visibility is left unchanged here, so the view keeps its
            // layout space while it is transparent and scaled to zero.
            setAlpha(0.f);
            setScaleX(0.f);
            setScaleY(0.f);
            return;
        }

        // Flag the hide animation.
        isHiding = true;
        isShowing = false;

        // Start values are fixed at 1 and not read from the view, so a hide that interrupts a show
        // starts from full size and opacity, which the cancelled show's end listener has just set.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(NavigationButton.this, View.SCALE_X, 1.0f, 0.f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(NavigationButton.this, View.SCALE_Y, 1.0f, 0.f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(NavigationButton.this, View.ALPHA, 1.0f, 0.f);

        hideAnimationSet = new AnimatorSet();
        hideAnimationSet.setDuration(150);
        hideAnimationSet.setInterpolator(new FastOutLinearInInterpolator());
        hideAnimationSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        hideAnimationSet.addListener(new AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isHiding = false;
                isShowing = false;
                isHidden = true;

                setAlpha(0.f);
                setScaleX(0.f);
                setScaleY(0.f);
                // GONE is set only after the shrink has played out; show() sets VISIBLE again in
                // its onAnimationStart.
                setVisibility(GONE);
            }
        });
        hideAnimationSet.start();
    }

    private boolean shouldAnimateVisibilityChange() {
        // Returns false before the first layout pass and in the layout editor, which makes callers
        // jump straight to the end state.
        return ViewCompat.isLaidOut(this) && !isInEditMode();
    }

    public void show() {
        // Skips when already showing, or when settled visible with no hide running.
        if (isShowing || (!isHidden && !isHiding)) return;

        // If a hide is cancelled here, its end listener sets GONE and isHidden; the show animation
        // below makes the view VISIBLE again when it starts.
        if (hideAnimationSet != null && hideAnimationSet.isRunning()) hideAnimationSet.cancel();

        if (!shouldAnimateVisibilityChange()) {
            isHiding = false;
            isShowing = false;
            isHidden = false;

            setAlpha(1.0f);
            setScaleX(1.0f);
            setScaleY(1.0f);
            // This covers a view left GONE by an earlier animated hide.
            setVisibility(VISIBLE);
            return;
        }

        // Flag the show animation.
        isShowing = true;
        isHiding = false;

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(NavigationButton.this, View.SCALE_X, 0.f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(NavigationButton.this, View.SCALE_Y, 0.f, 1.0f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(NavigationButton.this, View.ALPHA, 0.0f, 1.0f);

        hideAnimationSet = new AnimatorSet();
        hideAnimationSet.setDuration(150);
        hideAnimationSet.setInterpolator(new FastOutLinearInInterpolator());
        hideAnimationSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        hideAnimationSet.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isHiding = false;
                isShowing = false;
                isHidden = false;

                setAlpha(1.0f);
                setScaleX(1.0f);
                setScaleY(1.0f);
            }
        });
        hideAnimationSet.start();
    }

    public void flat() {
        // Same guard pattern as hide(): repeated calls are ignored, but a flat() during an elevate
        // reverses it.
        if (isFlattening || (isFlat && !isElevating)) return;

        if (flattenAnimationSet != null && flattenAnimationSet.isRunning()) flattenAnimationSet.cancel();

        if (!shouldAnimateVisibilityChange()) {
            isFlattening = false;
            isElevating = false;
            isFlat = true;
            // Only the card layout fades; the icon and the button itself keep their alpha.
            binding.navigationCardLayout.setAlpha(0.f);
            return;
        }

        isFlattening = true;
        isElevating = false;

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.navigationCardLayout, View.ALPHA, 1.0f, 0.f);

        flattenAnimationSet = new AnimatorSet();
        flattenAnimationSet.setDuration(150);
        flattenAnimationSet.setInterpolator(new FastOutLinearInInterpolator());
        // playSequentially with a single animator plays it alone, just like play() in elevate().
        flattenAnimationSet.playSequentially(alphaAnimator);
        flattenAnimationSet.addListener(new AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isFlattening = false;
                isElevating = false;
                isFlat = true;

                binding.navigationCardLayout.setAlpha(0.f);
            }
        });
        flattenAnimationSet.start();
    }

    public void elevate() {
        // Acts only when flat or flattening and not already elevating.
        if (isElevating || (!isFlat && !isFlattening)) return;

        if (flattenAnimationSet != null && flattenAnimationSet.isRunning()) flattenAnimationSet.cancel();

        if (!shouldAnimateVisibilityChange()) {
            isFlattening = false;
            isElevating = false;
            isFlat = false;
            binding.navigationCardLayout.setAlpha(1.f);
            return;
        }

        isElevating = true;
        isFlattening = false;

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.navigationCardLayout, View.ALPHA, 0.f, 1.0f);

        flattenAnimationSet = new AnimatorSet();
        flattenAnimationSet.setDuration(150);
        flattenAnimationSet.setInterpolator(new FastOutLinearInInterpolator());
        flattenAnimationSet.play(alphaAnimator);
        flattenAnimationSet.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isElevating = false;
                isFlattening = false;
                isFlat = false;

                binding.navigationCardLayout.setAlpha(1.f);
            }
        });
        flattenAnimationSet.start();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener goes to the inner icon layout instead of this FrameLayout, so only taps on
        // that inner view trigger it.
        binding.navigationIconLayout.setOnClickListener(l);
    }

    public void setImageState(int[] state, boolean restore) {
        // Forwards to the icon so that its drawable takes the given state set; restore is passed
        // through unchanged.
        binding.navigationIcon.setImageState(state, restore);
    }
}
