/*
 * Holds the landing page layout's ten views as public fields and gives static ways to get a
 * binding, either by inflating R.layout.landing_page or by binding a view already inflated from
 * it. Field values come only through the protected constructor, which a subclass calls with views
 * it has looked up. The inflate and bind overloads reach the library's inflateInternal or bind,
 * and the shorter ones supply DataBindingUtil's default component.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CardViewEditText;
import com.google.android.material.card.MaterialCardView;

public abstract class LandingPageBinding extends ViewDataBinding {

    @NonNull
    public final TextView alternatively;
    @NonNull
    public final Button forgottenPassword;
    @NonNull
    public final CardViewEditText landingEmail;
    @NonNull
    public final RelativeLayout landingPageBackground;
    @NonNull
    public final MaterialCardView landingPageConfirm;
    @NonNull
    public final CardViewEditText landingPassword;
    @NonNull
    public final TextView landingTitle;
    @NonNull
    public final Button signUp;
    @NonNull
    public final LinearLayout signUpContainer;
    @NonNull
    public final TextView txtForgottenEmail;

    /**
     * Views are taken in alphabetical field order. landingEmail and landingPassword share
     * CardViewEditText, and forgottenPassword and signUp share Button. A subclass that swaps
     * either pair still compiles but wires the wrong view.
     */
    protected LandingPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView alternatively, Button forgottenPassword, CardViewEditText landingEmail
        , RelativeLayout landingPageBackground, MaterialCardView landingPageConfirm
        , CardViewEditText landingPassword, TextView landingTitle, Button signUp
        , LinearLayout signUpContainer, TextView txtForgottenEmail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alternatively = alternatively;
        this.forgottenPassword = forgottenPassword;
        this.landingEmail = landingEmail;
        this.landingPageBackground = landingPageBackground;
        this.landingPageConfirm = landingPageConfirm;
        this.landingPassword = landingPassword;
        this.landingTitle = landingTitle;
        this.signUp = signUp;
        this.signUpContainer = signUpContainer;
        this.txtForgottenEmail = txtForgottenEmail;
    }

    @NonNull
    public static LandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates with the given parent; when attachToRoot is true the root is also added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LandingPageBinding>inflateInternal(inflater, R.layout.landing_page, root, attachToRoot, component);
    }

    @NonNull
    public static LandingPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LandingPageBinding>inflateInternal(inflater, R.layout.landing_page, null, false, component);
    }

    public static LandingPageBinding bind(@NonNull View view) {
        // Wraps a view tree already inflated from landing_page instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LandingPageBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's binding for this view and layout id is cast to this type before it is
        // returned.
        return (LandingPageBinding)bind(component, view, R.layout.landing_page);
    }
}
