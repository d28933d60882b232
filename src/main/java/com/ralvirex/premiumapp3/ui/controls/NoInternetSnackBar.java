/*
 * Builds a custom bottom bar on the material library's BaseTransientBottomBar that shows
 * R.layout.no_internet_snack_bar. The static factory inflates the content and wires in a callback
 * that scales the content vertically in and out, using the delay and duration the base bar
 * supplies.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public class NoInternetSnackBar extends BaseTransientBottomBar<NoInternetSnackBar> {
    /**
     * Private, so instances come only from make().
     */
    private NoInternetSnackBar(
            ViewGroup parent,
            View content,
            com.google.android.material.snackbar.ContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
    }

    public static NoInternetSnackBar make(ViewGroup parent, int duration) {
        // Inflated against parent for its layout params but not attached; the base bar places it
        // in its own view.
        View content = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.no_internet_snack_bar, parent, false);

        final ContentViewCallback contentViewCallback = new ContentViewCallback(content);

        NoInternetSnackBar noInternetSnackBar = new NoInternetSnackBar(parent, content, contentViewCallback);

        // Clears the base bar view's padding so the content fills it edge to edge.
        noInternetSnackBar.getView().setPadding(0, 0, 0, 0);
        noInternetSnackBar.setDuration(duration);

        return noInternetSnackBar;
    }

    private static class ContentViewCallback implements com.google.android.material.snackbar.ContentViewCallback {
        private final View content;

        ContentViewCallback(View content) {
            this.content = content;
        }

        @Override
        public void animateContentIn(int delay, int duration) {
            // Resets scale first so the content grows from zero height; the ViewCompat animation
            // starts by itself, without a start() call.
            content.setScaleY(0);
            ViewCompat.animate(content).scaleY(1).setDuration(duration).setStartDelay(delay);
        }

        @Override
        public void animateContentOut(int delay, int duration) {
            content.setScaleY(1);
            ViewCompat.animate(content).scaleY(0).setDuration(duration).setStartDelay(delay);
        }
    }
}
