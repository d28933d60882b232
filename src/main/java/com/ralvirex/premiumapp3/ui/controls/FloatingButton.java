/*
 * Wraps a MaterialCardView in two independent animated toggles: hide/show scales and fades the
 * card between full size and nothing, and flat/elevate switches it between a shadowed,
 * card-coloured look and a transparent, shadowless one. Each toggle keeps a settled flag and two
 * in-progress flags. Both directions of a toggle share one AnimatorSet field, so each call cancels
 * whatever that toggle is running before it starts its own. When the view has not been laid out
 * yet, or is in editor preview, the end state is applied at once without animation. Every
 * animation runs 150 ms with a fast-out-linear-in curve.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.utils.AnimatorListener;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.material.card.MaterialCardView;

public class FloatingButton extends MaterialCardView {

    public FloatingButton(@NonNull Context context) {
        super(context);
    }

    public FloatingButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Visibility state: isHidden is the settled result, and isHiding and isShowing mark an
     * animation in flight. All three start false, so the card counts as visible and show() does
     * nothing until hide() has run.
     */
    private boolean isHidden;
    private boolean isHiding;
    private boolean isShowing;
    private AnimatorSet hideAnimationSet;

    public void hide() {
        // Hiding proceeds from the visible state or part-way through a show. It returns early if a
        // hide is already running or the card is already hidden.
        if (isHiding || (isHidden && !isShowing)) return;
        // Cancelling fires the old listener's onAnimationEnd, so a running show first snaps to its
        // fully shown state, and the hide below then animates from there.
        if (hideAnimationSet != null && hideAnimationSet.isRunning()) hideAnimationSet.cancel();
        if (!shouldAnimateVisibilityChange()) {
            isHiding = false;
            isShowing = false;
            isHidden = true;
            // Only alpha and scale are zeroed on this path; visibility is left as it was.
            setAlpha(0f);
            setScaleX(0f);
            setScaleY(0f);
        } else {
            isHiding = true;
            isShowing = false;
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, View.SCALE_X, new float[]{1, 0});
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, View.SCALE_Y, new float[]{1, 0});
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, new float[]{1, 0});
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
                    setAlpha(0f);
                    setScaleX(0f);
                    setScaleY(0f);
                    setVisibility(GONE);
                }
            });
            hideAnimationSet.start();
        }
    }

    private boolean shouldAnimateVisibilityChange() {
        // Before its first layout the view has no size on screen, and isInEditMode() is true in
        // the layout editor preview; both cases take the immediate path.
        return ViewCompat.isLaidOut(this) && !isInEditMode();
    }

    public void show() {
        // Mirrors hide(): showing proceeds from the hidden state or mid-hide, and returns early if
        // a show is running or the card is already visible.
        if (isShowing || (!isHidden && !isHiding)) return;
        // Cancelling a running hide runs its end callback, which sets GONE and zero scale. The
        // show animation below then makes the card visible again when it starts.
        if (hideAnimationSet != null && hideAnimationSet.isRunning()) hideAnimationSet.cancel();
        if (!shouldAnimateVisibilityChange()) {
            isHiding = false;
            isShowing = false;
            isHidden = false;
            setAlpha(1f);
            setScaleX(1f);
            setScaleY(1f);
            setVisibility(VISIBLE);
        } else {
            isShowing = true;
            isHiding = false;
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, View.SCALE_X, new float[]{0, 1});
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, View.SCALE_Y, new float[]{0, 1});
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, new float[]{0, 1});
            hideAnimationSet = new AnimatorSet();
            hideAnimationSet.setDuration(150);
            hideAnimationSet.setInterpolator(new FastOutLinearInInterpolator());
            hideAnimationSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
            hideAnimationSet.addListener(new AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Visibility is restored at the start because a finished hide leaves the view
                    // GONE, and a GONE view would not display the scale-up.
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isHiding = false;
                    isShowing = false;
                    isHidden = false;
                    setAlpha(1f);
                    setScaleX(1f);
                    setScaleY(1f);
                }
            });
            hideAnimationSet.start();
        }
    }

    /**
     * Elevation state, built like the visibility flags. All three start false, so the card counts
     * as elevated and elevate() does nothing until flat() has run.
     */
    private boolean isFlat, isFlattening, isElevating;
    private AnimatorSet flattenAnimationSet;

    public void flat() {
        if(isFlattening || (isFlat && !isElevating)) return;
        if(flattenAnimationSet != null && flattenAnimationSet.isRunning()) flattenAnimationSet.cancel();

        if(!shouldAnimateVisibilityChange()) {
            isFlattening = false;
            isElevating = false;
            isFlat = true;
            setCardElevation(0);
            setCardBackgroundColor(Color.TRANSPARENT);
        } else {
            isFlattening = true;
            isElevating = false;
            // With a single value, each animator runs from the property's current value to that
            // target. The property names resolve to setElevation and setCardBackgroundColor.
            ObjectAnimator shadowAnimator = ObjectAnimator.ofFloat(this, "Elevation", new float[]{0});
            ObjectAnimator colorAnimator = ObjectAnimator.ofArgb(this, "CardBackgroundColor", new int[]{Color.TRANSPARENT});
            flattenAnimationSet = new AnimatorSet();
            flattenAnimationSet.setDuration(150);
            flattenAnimationSet.setInterpolator(new FastOutLinearInInterpolator());
            // The two play one after the other, and setDuration on the set applies to each child.
            // So the shadow fades for 150 ms and then the colour fades for another 150 ms.
            flattenAnimationSet.playSequentially(shadowAnimator, colorAnimator);
            flattenAnimationSet.addListener(new AnimatorListener() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Card elevation and colour are written directly here, so the final state is
                    // exact even if the set was cancelled partway.
                    isFlattening = false;
                    isElevating = false;
                    isFlat = true;
                    setCardElevation(0);
                    setCardBackgroundColor(Color.TRANSPARENT);
                }
            });
            flattenAnimationSet.start();
        }
    }

    public void elevate() {
        // Elevating proceeds from the flat state or mid-flatten. It returns early if already
        // elevating or already elevated.
        if (isElevating || (!isFlat && !isFlattening)) return;
        if(flattenAnimationSet != null && flattenAnimationSet.isRunning()) flattenAnimationSet.cancel();
        if(!shouldAnimateVisibilityChange()) {
            isFlattening = false;
            isElevating = false;
            isFlat = false;
            setCardElevation(Utility.getDPToPixels(5));
            setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.cardBackground));
        } else {
            isElevating = true;
            isFlattening = false;
            // Only the shadow is animated, toward the value Utility.getDPToPixels returns for 5.
            ObjectAnimator shadowAnimationSet = ObjectAnimator.ofFloat(this, "Elevation", new float[]{Utility.getDPToPixels(5)});
            flattenAnimationSet = new AnimatorSet();
            flattenAnimationSet.setDuration(150);
            flattenAnimationSet.setInterpolator(new FastOutLinearInInterpolator());
            flattenAnimationSet.play(shadowAnimationSet);
            flattenAnimationSet.addListener(new AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The card colour comes back in one step when the animation starts, so the
                    // card is opaque while its shadow grows.
                    setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.cardBackground));
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isElevating = false;
                    isFlattening = false;
                    isFlat = false;
                    setCardElevation(Utility.getDPToPixels(5));
                    setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.cardBackground));
                }
            });
            flattenAnimationSet.start();
        }
    }
}
