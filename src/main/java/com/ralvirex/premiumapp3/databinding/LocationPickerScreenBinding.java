/*
 * Gives typed access to the sixteen views of location_picker_screen through public final fields.
 * It offers static ways to get a binding, either by inflating that layout or by binding a tree
 * already inflated from it. The fields are set once in the protected constructor from views a
 * subclass has found. Every inflate and bind overload ends in the library's inflateInternal or
 * bind with R.layout.location_picker_screen, and those without a component argument use
 * DataBindingUtil's default component.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.FloatingButton;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsButton;

public abstract class LocationPickerScreenBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout backgroundLayout;
    /**
     * Typed only as View, like centreView below, so widget-specific methods need a cast.
     */
    @NonNull
    public final View backgroundView;
    @NonNull
    public final View centreView;
    @NonNull
    public final LottieAnimationView currentLocationGraphic;
    @NonNull
    public final EditText editAddress;
    @NonNull
    public final IconicsButton editBtn;
    @NonNull
    public final ProgressBar loadingProgressBar;
    @NonNull
    public final MaterialCardView locationPickerConfirm;
    @NonNull
    public final TextView locationPickerConfirmTxt;
    @NonNull
    public final FrameLayout locationScreen;
    @NonNull
    public final FloatingButton myLocation;
    @NonNull
    public final IconicsButton myLocationIcon;
    @NonNull
    public final MaterialCardView pickAddressCard;
    @NonNull
    public final RelativeLayout pickupLocation;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView txtAddress;

    /**
     * Parameters follow the fields' alphabetical order. Several share a type: backgroundView and
     * centreView, editBtn and myLocationIcon, locationPickerConfirm and pickAddressCard, and the
     * three TextViews. A subclass passing two of them swapped compiles but wires the wrong view.
     */
    protected LocationPickerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout backgroundLayout, View backgroundView, View centreView
        , LottieAnimationView currentLocationGraphic, EditText editAddress, IconicsButton editBtn
        , ProgressBar loadingProgressBar, MaterialCardView locationPickerConfirm
        , TextView locationPickerConfirmTxt, FrameLayout locationScreen, FloatingButton myLocation
        , IconicsButton myLocationIcon, MaterialCardView pickAddressCard
        , RelativeLayout pickupLocation, TextView title, TextView txtAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundLayout = backgroundLayout;
        this.backgroundView = backgroundView;
        this.centreView = centreView;
        this.currentLocationGraphic = currentLocationGraphic;
        this.editAddress = editAddress;
        this.editBtn = editBtn;
        this.loadingProgressBar = loadingProgressBar;
        this.locationPickerConfirm = locationPickerConfirm;
        this.locationPickerConfirmTxt = locationPickerConfirmTxt;
        this.locationScreen = locationScreen;
        this.myLocation = myLocation;
        this.myLocationIcon = myLocationIcon;
        this.pickAddressCard = pickAddressCard;
        this.pickupLocation = pickupLocation;
        this.title = title;
        this.txtAddress = txtAddress;
    }

    @NonNull
    public static LocationPickerScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the given parent through; with attachToRoot false the parent only supplies layout
        // parameters and the view stays detached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LocationPickerScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LocationPickerScreenBinding>inflateInternal(inflater, R.layout.location_picker_screen, root, attachToRoot, component);
    }

    @NonNull
    public static LocationPickerScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout parameters.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LocationPickerScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LocationPickerScreenBinding>inflateInternal(inflater, R.layout.location_picker_screen, null, false, component);
    }

    public static LocationPickerScreenBinding bind(@NonNull View view) {
        // For a tree already inflated from location_picker_screen, so no new views are created.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LocationPickerScreenBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding the library returns for this view and layout id to this type.
        return (LocationPickerScreenBinding)bind(component, view, R.layout.location_picker_screen);
    }
}
