/*
 * Shows a screen telling the user an app update is needed, with an update button and a close
 * button. `onCreate` asks Play Core's AppUpdateManager for update info asynchronously and keeps it
 * only when an update is available and the immediate type is allowed. The update button tries to
 * start the immediate in-app update flow and falls back to the store listing when there is no info
 * yet, the flow does not start or sending its intent fails. Close and the back key both call
 * `presentationController.finish()`.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.content.IntentSender;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.VersionUpdateRequiredBinding;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.utils.ScaleAndFade;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Implements the click listener itself so both buttons share one handler that tells them apart by
 * view id.
 */
public class VersionUpdateFragment extends BaseFragment implements View.OnClickListener {
    private VersionUpdateRequiredBinding binding;
    private static final String FRAGMENT_TAG = VersionUpdateFragment.class.getSimpleName();

    public static void show(PresentationController presentationController) {
        Bundle parameters = new Bundle();
        VersionUpdateFragment fragment = new VersionUpdateFragment();
        // Shown through the presentation controller with an empty argument bundle, since the
        // screen needs no parameters.
        presentationController.show(fragment, FRAGMENT_TAG, parameters);
    }

    @Override
    public void setupAnimations() {
        // Both directions use `ScaleAndFade`, decelerating on entry and accelerating on exit.
        ScaleAndFade enterTransition = new ScaleAndFade();
        enterTransition.setDuration(ANIMATION_DURATION_MS);
        enterTransition.setInterpolator(new DecelerateInterpolator());

        setEnterTransition(enterTransition);
        setReenterTransition(enterTransition);

        ScaleAndFade exitTransition = new ScaleAndFade();
        exitTransition.setDuration(ANIMATION_DURATION_MS);
        exitTransition.setInterpolator(new AccelerateInterpolator());

        setExitTransition(exitTransition);
        setReturnTransition(exitTransition);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.update_btn) {
            // Defaults to the store listing; it is only cleared when the in-app flow reports that
            // it started.
            boolean openPlayStore = true;
            if (appUpdateInfo != null) {
                try {
                    // `startUpdateFlowForResult` returns whether the flow was started; its result
                    // goes back to the activity under `FORCE_UPDATE_REQUEST_CODE`. A
                    // `SendIntentException` leaves the store fallback in place.
                    openPlayStore = !appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, getActivity(), MainActivity.FORCE_UPDATE_REQUEST_CODE);
                } catch (IntentSender.SendIntentException ignored) {
                }
            }

            if (openPlayStore) {
                presentationController.showStoreListing();
            }
        }
        // Checked separately rather than with else, though a view has only one id so at most one
        // branch runs.
        if (v.getId() == R.id.close) {
            presentationController.finish();
        }
    }

    private AppUpdateManager appUpdateManager;
    /**
     * Stays null until the async lookup succeeds with an eligible update, so a click before that
     * opens the store listing.
     */
    private AppUpdateInfo appUpdateInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appUpdateManager = AppUpdateManagerFactory.create(getContext());
        // Only a success listener is attached, so a failed lookup leaves `appUpdateInfo` null and
        // clicks go to the store listing.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // The lambda parameter shadows the field, so `this.` is needed to store it.
                this.appUpdateInfo = appUpdateInfo;
            } else {
                this.appUpdateInfo = null;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.version_update_required, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.updateBtn.setOnClickListener(this);
        binding.close.setOnClickListener(this);
        new EVENT_SHOW_MAP(false);
        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.NONE);
    }

    @Override
    public void onBackKeyPressed() {
        presentationController.finish();
    }
}
