/*
 * When the fade-out animation ends, stops the fragment's loading animation and hides it with
 * INVISIBLE, which keeps its space in the layout.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.animation.Animator;
import android.view.View;

import com.ralvirex.premiumapp3.utils.AnimatorListener;

class LoadingAnimationListener extends AnimatorListener {

	final CurrentLocationFragment fragment;

	LoadingAnimationListener(CurrentLocationFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(final Animator animation) {
		super.onAnimationEnd(animation);

		fragment.binding.loadingAnim.cancelAnimation();
		fragment.binding.loadingAnim.setVisibility(View.INVISIBLE);
	}
}
