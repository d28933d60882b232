/*
 * Confirms that a password reset was requested and shows the email address passed to show(). The
 * address travels in the fragment's parameter bundle under EMAIL and is formatted into the
 * description in onViewCreated. The confirm button and the back key both leave through
 * popBackStack toward LandingPageFragment's tag.
 */
package com.ralvirex.premiumapp3.ui.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.SentResetBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

public class SentResetFragment extends BaseFragment {

    private static final String EMAIL = "EMAIL";

    private static final String FRAGMENT_TAG = SentResetFragment.class.getSimpleName();

    private SentResetBinding binding;

    /**
     * Wraps the email in a new bundle that onViewCreated reads back through getParameters. Opening
     * this screen without that bundle leaves no EMAIL value for the description.
     */
    public static void show(PresentationController presentationController, String email) {
        Bundle bundle = new Bundle();
        bundle.putString(EMAIL, email);

        presentationController.show(new SentResetFragment(), FRAGMENT_TAG, bundle);
    }

    @Override
    public void setupAnimations() {
        Utility.setupRegisterAnimations(this,
                R.id.sentResetBackground,
                R.id.sentResetTitle,
                R.id.sentResetDescription,
                R.id.sentResetDescription2,
                R.id.sentResetConfirm
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sent_reset, container, false);
        mRootView = binding.getRoot();
        return mRootView;
    }

    /**
     * Applies the top inset as the other registration screens do; onViewCreated calls it with null
     * because the argument is not read.
     */
    @Subscribe
    public void handleEventInset(EVENT_INSETS eventInsets) {
        if (presentationController.getInsets() != null) {
            binding.sentResetBackground.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        handleEventInset(null);

        binding.sentResetConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.sentResetConfirm.setSelected(true);
        // Enabled from the start because there is no input to wait for.
        binding.sentResetConfirm.setEnabled(true);
        binding.sentResetConfirm.setOnClickListener(view1 -> confirmEmail());

        String email = getParameters().getString(EMAIL);
        binding.sentResetDescription.setText(getString(R.string.forgot_password_confirmed_description, email));

        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.NONE);
    }

    /**
     * Same call as onBackKeyPressed, so confirming and going back both end at the
     * LandingPageFragment entry.
     */
    private void confirmEmail() {
        presentationController.popBackStack(LandingPageFragment.FRAGMENT_TAG, 0);
    }

    @Override
    public void onBackKeyPressed() {
        if (isVisible()) {
            presentationController.popBackStack(LandingPageFragment.FRAGMENT_TAG, 0);
        }
    }

}
