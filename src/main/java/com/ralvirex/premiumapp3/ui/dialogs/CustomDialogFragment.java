/*
 * Base class for dialog fragments that fade their background view in and out, with a four-state
 * machine (HIDDEN, SHOWING, SHOWN, HIDING). show() configures the dialog through the subclass and
 * starts a fade-in. A show that arrives while HIDING is stored and replayed after the fade-out
 * ends. The two animator listeners and the delayed runnable move the state forward only when it
 * still matches, so a later hide or show overrides an earlier transition. onCreate() must run
 * before show(), because it sets the starting state and registers the fragment on the Bus.
 */
package com.ralvirex.premiumapp3.ui.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.ralvirex.premiumapp3.services.PreferencesController;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.services.SettingsController;
import com.ralvirex.premiumapp3.utils.AnimatorListener;
import com.ralvirex.premiumapp3.utils.Bus;

public abstract class CustomDialogFragment extends DialogFragment {

    /**
     * This 300 ms value sets the length of each fade and also the wait before a queued show is
     * replayed.
     */
    final static private int DIALOG_ANIMATION_DURATION = 300;

    final protected SettingsController settingsController = SettingsController.settingsController();
    final protected PresentationController presentationController = PresentationController.presentationController();
    final protected PreferencesController preferencesController = PreferencesController.preferencesController();

    private DIALOG_STATE currentState;

    /**
     * Holds the object for a show that arrived during HIDING. It is cleared once a fade-in that
     * ends as shown, or a fade-out, finishes.
     */
    private Object newTransitionDialogInfo;

    enum DIALOG_STATE {SHOWING, SHOWN, HIDING, HIDDEN}

    /**
     * Makes the background visible as the fade starts, and moves to SHOWN only if no hideDialog()
     * has changed the state during the fade.
     */
    final private AnimatorListener fadeInListener = new AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            getBackground().setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (currentState == DIALOG_STATE.SHOWING) {
                currentState = DIALOG_STATE.SHOWN;
                newTransitionDialogInfo = null;
            }
        }
    };

    /**
     * Always removes the background from layout. If a show arrived during the fade, the state is
     * SHOWING and the stored object is replayed 300 ms later.
     */
    final private AnimatorListener fadeOutListener = new AnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            getBackground().setVisibility(View.GONE);
            if (currentState == DIALOG_STATE.HIDING) {
                currentState = DIALOG_STATE.HIDDEN;
                newTransitionDialogInfo = null;
            } else if (currentState == DIALOG_STATE.SHOWING) {
                new Handler().postDelayed(animTransitionDelayed, DIALOG_ANIMATION_DURATION);
            }
        }
    };

    final private Runnable animTransitionDelayed = new Runnable() {
        @Override
        public void run() {
            // The state is checked again because hideDialog() may have run during the delay.
            if (currentState == DIALOG_STATE.SHOWING)
                showDialog(newTransitionDialogInfo);
        }
    };

    /*
     * Subclasses implement this method to setup variables and events processes in the
     * Dialog Fragment. This is called at the start of the method showDialog
     * */
    abstract protected void setupAttributes(Object object);

    abstract protected View getBackground();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bus.registerSubscriber(this);
        // The state starts as HIDDEN, so the first show() runs at once.
        currentState = DIALOG_STATE.HIDDEN;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bus.unregisterSubscriber(this);
    }

    /**
     * Example: while HIDING, show(x) only sets SHOWING and stores x, with no setup yet. In any
     * other state, including SHOWN, setup and a fresh fade from alpha 0 run immediately.
     */
    public void show(Object object) {
        if (currentState != DIALOG_STATE.HIDING) {
            newTransitionDialogInfo = null;
            showDialog(object);
        } else {
            currentState = DIALOG_STATE.SHOWING;
            newTransitionDialogInfo = object;
        }
    }

    private void showDialog(Object object) {
        // A null object does nothing and leaves the state unchanged.
        if (object != null) {
            setupAttributes(object);
            currentState = DIALOG_STATE.SHOWING;

            // The explicit 0f start resets alpha on each show, even if the dialog is already
            // visible.
            final ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(getBackground(), "alpha",  0f, 1f);
            fadeInAnimator.setDuration(DIALOG_ANIMATION_DURATION);
            fadeInAnimator.addListener(fadeInListener);

            fadeInAnimator.start();
        }
    }

    private void fadeOut() {
        // When the fragment is not visible, no animation runs and the listener is never called, so
        // the state stays HIDING.
        if (isVisible() && !isHidden()) {
            // This fade has one value only, so it runs from the current alpha down to 0.
            final ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(getBackground(), "alpha", 0f);
            fadeOutAnimator.setDuration(DIALOG_ANIMATION_DURATION);
            fadeOutAnimator.addListener(fadeOutListener);
            fadeOutAnimator.start();
        }
    }

    public void hideDialog() {
        // The state is set before the fade starts, so the fade-out listener sees HIDING when the
        // animation ends.
        currentState = DIALOG_STATE.HIDING;
        fadeOut();
    }

    public boolean isShowing() {
        // SHOWING also covers a show that is queued behind a running fade-out.
        return currentState == DIALOG_STATE.SHOWN || currentState == DIALOG_STATE.SHOWING;
    }
}
