/*
 * Carries a login result plus whether the attempt was an automatic sign-in, then posts itself;
 * getLoginStatus reduces the result to one of four statuses.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.LoginResult;
import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_LOGIN_RESPONSE {
    private final LoginResult mLogin;
    private final boolean autoSignIn;

    public EVENT_LOGIN_RESPONSE(LoginResult login, boolean autoSignIn) {
        mLogin = login;
        this.autoSignIn = autoSignIn;

        Bus.postEvent(this);
    }

    public boolean isAutoSignIn() {
        return autoSignIn;
    }

    /**
     * A null result maps to LOGIN_TIME_OUT; otherwise success is checked first, then an
     * out-of-date version, else LOGIN_FAILED, so a successful result reports success even if also
     * flagged out of date.
     */
    public LoginStatus getLoginStatus() {
        if (mLogin != null) {
            return mLogin.isLoginSuccessful()
                    ? LoginStatus.LOGIN_SUCCESSFUL
                    : mLogin.isVersionOutOfDate()
                    ? LoginStatus.LOGIN_VERSION_OUT_OF_DATE
                    : LoginStatus.LOGIN_FAILED;
        }
        return LoginStatus.LOGIN_TIME_OUT;
    }

    public enum LoginStatus {
        LOGIN_SUCCESSFUL,
        LOGIN_FAILED,
        LOGIN_VERSION_OUT_OF_DATE,
        LOGIN_TIME_OUT;
    }
}
