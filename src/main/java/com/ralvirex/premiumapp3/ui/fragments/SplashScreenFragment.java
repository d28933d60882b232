/*
 * Shows the splash screen and, once the fragment is resumed and all preferences are loaded, writes
 * the app tag line into companyTag and fades it in. playAnimation is the single gate, reached from
 * onResume, the preferences-downloaded event and a successful login event, so whichever of these
 * comes last starts the sequence. Half a second after the fade ends, it asks serviceController for
 * the UI state.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.transition.Fade;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.SplashScreenBinding;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOADED;
import com.ralvirex.premiumapp3.events.EVENT_LOGIN_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.services.PreferencesController;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationListener;

import org.greenrobot.eventbus.Subscribe;

public class SplashScreenFragment extends BaseFragment
{
    public static final String FRAGMENT_TAG = SplashScreenFragment.class.getSimpleName();
    private SplashScreenBinding binding;

    public static void show(PresentationController presentationController)
    {
        SplashScreenFragment fragment = new SplashScreenFragment();
        presentationController.show(fragment, FRAGMENT_TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.splash_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setupAnimations()
    {
        Fade enterFade = new Fade();
        enterFade.setDuration(ANIMATION_DURATION_MS);
        enterFade.setInterpolator(new DecelerateInterpolator());
        setEnterTransition(enterFade);
        setReenterTransition(enterFade);

        Fade exitFade = new Fade();
        exitFade.setDuration(ANIMATION_DURATION_MS);
        exitFade.setInterpolator(new AccelerateInterpolator());
        setExitTransition(exitFade);
        setReturnTransition(exitFade);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        new EVENT_SHOW_MAP(false);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        playAnimation();
    }

    @Override
    public void onBackKeyPressed()
    {
        // Back closes through presentationController.finish() only while this screen is visible;
        // otherwise this method does nothing.
        if (isVisible())
        {
            presentationController.finish();
        }
    }

    @Subscribe
    public void handleEventPreferencesDownloaded(EVENT_APP_PREFERENCES_DOWNLOADED evtAppPrefs)
    {
        playAnimation();
    }

    @Subscribe
    public void handleLoginEvent(EVENT_LOGIN_RESPONSE evtLoginResponse)
    {
        // Other login statuses are ignored; only a successful login re-enters the animation gate.
        final boolean loggedIn = (evtLoginResponse.getLoginStatus() == EVENT_LOGIN_RESPONSE.LoginStatus.LOGIN_SUCCESSFUL);
        if (loggedIn)
        {
            playAnimation();
        }
    }

    private void playAnimation()
    {
        // Non-empty companyTag text marks the animation as started, so repeat triggers after the
        // tag line is set do nothing, provided the tag line itself is non-empty.
        if (isResumed() &&
            preferencesController.getPreferenceState() == PreferencesController.PreferencesState.PREFERENCES_ALL_LOADED &&
            binding.companyTag.getText().length() == 0)
        {
            binding.companyTag.setText(settingsController.getAppTagLine());
            // The Handler binds to the calling thread's looper, so part 1 runs on a later pass of
            // that loop rather than inside the current callback.
            new Handler().post(() -> startAnimationPart1());
        }
    }

    private void startAnimationPart1()
    {
        // A second guard: companyTag is not restarted while an animation is already attached to
        // it.
        if (binding.companyTag.getAnimation() == null)
        {
            // Alpha goes from 0 to 1 over 500 ms. The view is made visible in onAnimationStart, so
            // it appears only as the fade begins.
            final AlphaAnimation fadeInCompanyInfoAnimation = new AlphaAnimation(0,1);
            fadeInCompanyInfoAnimation.setAnimationListener(new AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                    binding.companyTag.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // A further 500 ms pause, so the request goes out about one second after the
                    // fade starts.
                    new Handler().postDelayed(serviceController::sendUIStateRequest, 500);
                }
            });
            fadeInCompanyInfoAnimation.setDuration(500);
            binding.companyTag.startAnimation(fadeInCompanyInfoAnimation);
        }
    }


}
