package com.ralvirex.premiumapp3.utils;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener with empty callbacks, so a caller overrides only the ones it needs.
 */
public class AnimatorListener extends AnimatorListenerAdapter {
}
