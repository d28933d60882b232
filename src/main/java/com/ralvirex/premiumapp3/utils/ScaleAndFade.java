/*
 * Visibility transition that scales a view up from SCALE while fading it in as it appears, and
 * does the reverse as it disappears. Both directions call animate, which packs scale X, scale Y
 * and alpha into one ObjectAnimator so the three change together.
 */
package com.ralvirex.premiumapp3.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

/**
 * Enter/exit transition: views grow from 90% while fading in and shrink to 90% while fading out.
 */
public class ScaleAndFade extends Visibility {
    /**
     * Both axes use this one factor, so the view keeps its aspect ratio while it scales.
     */
    private static final float SCALE = 0.9f;

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return animate(view, SCALE, 1f, 0f, 1f);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return animate(view, 1f, SCALE, 1f, 0f);
    }

    private static Animator animate(View view, float fromScale, float toScale, float fromAlpha, float toAlpha) {
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, fromScale, toScale),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, fromScale, toScale),
                PropertyValuesHolder.ofFloat(View.ALPHA, fromAlpha, toAlpha));
    }
}
