/*
 * Decides which top-level screen the app should show during start-up and publishes it as a UI
 * state event. Other components report progress through the setters: preferences, auto-login,
 * booking list, registration and timeout. sendUIStateRequest combines those flags with the
 * preferences and profile controllers to pick a state, and getState then returns it. The shared
 * instance and its two controllers are created lazily on first access.
 */
package com.ralvirex.premiumapp3.services;

import android.content.Context;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.events.EVENT_UI_STATE_RESPONSE;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class ServiceController {

    public enum UI_STATE{
        STARTING,
        BOOTSTRAP,
        UPDATE_REQUIRED,
        UPDATE_GOOGLE,
        REGISTRATION_OR_LOGIN,
        MAIN
    }

    private static ServiceController serviceController = null;

    private ProfileController profileController;
    private PreferencesController preferencesController;

    /**
     * This flag is only toggled and read through the methods below, and clear does not reset it.
     */
    private boolean running = true;
    private boolean isRegistering = false;
    private boolean isLoginAttempted = false;
    private boolean isPreferencesAttempted = false;
    private boolean isBookingListAttempted = false;
    private boolean isTimedOut = false;
    /**
     * Holds the last state chosen by sendUIStateRequest, which is STARTING until the first call.
     */
    private UI_STATE mUIState = UI_STATE.STARTING;

    private ServiceController(){}

    public static ServiceController serviceController() {

        if(serviceController == null){

            serviceController = new ServiceController();
            serviceController.profileController = ProfileController.profileController();
            serviceController.preferencesController = PreferencesController.preferencesController();
        }
        return serviceController;
    }

    //Check for google play availability
    private static boolean checkGooglePlayAvailability() {
        final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        final Context context = ApplicationInstance.getContext();
        final int rc_servicesCode = googleAPI.isGooglePlayServicesAvailable(context);

        // Only SUCCESS counts as available, and any other status code leads to UPDATE_GOOGLE.
        return (rc_servicesCode == ConnectionResult.SUCCESS);
    }

    /**
     * Waiting continues while preferences are unattempted or still bootstrapping, while saved
     * auto-login credentials are untried, or while a logged-in user's booking list is untried.
     * While waiting, the state stays STARTING unless a timeout was reported, which gives
     * BOOTSTRAP. For example, isTimedOut true with isPreferencesAttempted false gives BOOTSTRAP.
     */
    public void sendUIStateRequest(){

        //Shall we wait more?
        boolean shallWeWait = ((!isPreferencesAttempted || preferencesController.getPreferenceState() == PreferencesController.PreferencesState.PREFERENCES_BOOTSTRAP)
                            || (preferencesController.hasAutoLoginCredentials() && !isLoginAttempted)
                            || (profileController.isLoggedIn() && !isBookingListAttempted));

        //Setup initial UI state
        UI_STATE state = UI_STATE.STARTING;

        if(isTimedOut && shallWeWait){

            state = UI_STATE.BOOTSTRAP;
        }
        else if(!shallWeWait){

            // Once nothing is pending, the checks run in priority order: Play services, then a
            // required update, then a logged-in user who is not registering, and otherwise
            // registration or login.
            if(!checkGooglePlayAvailability()){

                // Unlike the other settled outcomes, this branch leaves isTimedOut as it was.
                state = UI_STATE.UPDATE_GOOGLE;
            }
            else if(preferencesController.isUpdateRequired()){

                //Set Timed out to false so the logic will not mess with the state
                isTimedOut = false;

                state = UI_STATE.UPDATE_REQUIRED;
            }
            else if(profileController.isLoggedIn() && !isRegistering){

                //Set Timed out to false so the logic will not mess with the state
                isTimedOut = false;

                //Attempt to initialise JudoPay
                profileController.judoPayInitialise();

                state = UI_STATE.MAIN;
            }
            else{

                //Set Timed out to false so the logic will not mess with the state
                isTimedOut = false;

                state = UI_STATE.REGISTRATION_OR_LOGIN;
            }
        }

        // The state is stored before the event is built, so getState already returns it by then.
        mUIState = state;

        new EVENT_UI_STATE_RESPONSE(state);
    }

    public UI_STATE getState(){

        return mUIState;
    }

    public void stopRunning(){

        running = false;
    }

    public void startRunning(){

        running = true;
    }

    public boolean isRunning(){

        return running;
    }

    public void setIsRegistering(boolean isRegistering){

        this.isRegistering = isRegistering;
    }

    public void setIsLoginAttempted(boolean isLoginAttempted){

        this.isLoginAttempted = isLoginAttempted;
    }

    public void setIsPreferencesAttempted(boolean isPreferencesAttempted){

        this.isPreferencesAttempted = isPreferencesAttempted;
    }

    public void setIsBookingListAttempted(boolean isBookingListAttempted){

        this.isBookingListAttempted = isBookingListAttempted;
    }

    public void setIsTimedOut(boolean isTimedOut){

        this.isTimedOut = isTimedOut;
    }

    public boolean isPreferencesAttempted(){

        return isPreferencesAttempted;
    }

    /**
     * Resets the progress flags so that a new start-up sequence waits again, while running and
     * mUIState keep their values.
     */
    public void clear(){

        isRegistering = false;
        isLoginAttempted = false;
        isPreferencesAttempted = false;
        isBookingListAttempted = false;
        isTimedOut = false;
    }


}
