/*
 * Exposes the views of the confirm_pickup_screen layout as typed public fields and offers static
 * ways to obtain an instance, either by inflating the layout or by wrapping a view tree that
 * already exists. Each inflate and bind overload without a component argument fetches
 * DataBindingUtil's default component and forwards to its Object-typed twin, so every path reaches
 * ViewDataBinding through one method per operation. The class is abstract; the data binding
 * runtime supplies the concrete instance for this layout id, and that subclass must pass the views
 * in the same order as the constructor parameters here.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.FloatingButton;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsButton;

public abstract class ConfirmPickupScreenBinding extends ViewDataBinding {
    @NonNull
    public final TextView addressTextView;
    @NonNull
    public final View centreView;
    @NonNull
    public final MaterialCardView confirm;
    @NonNull
    public final LottieAnimationView currentLocationGraphic;
    @NonNull
    public final ProgressBar loadingProgressBar;
    @NonNull
    public final FloatingButton myLocation;
    @NonNull
    public final IconicsButton myLocationIcon;
    @NonNull
    public final MaterialCardView pickAddressCard;
    @NonNull
    public final RelativeLayout pickupLocation;
    @NonNull
    public final IconicsButton searchBtn;
    @NonNull
    public final TextView subAddressTextView;
    @NonNull
    public final TextView title;

    /**
     * Parameters follow the field names in alphabetical order, so a subclass must hand the views
     * over in exactly this order; swapping two of the same type, such as the TextViews
     * addressTextView and title, would still compile and then put text in the wrong place.
     */
    protected ConfirmPickupScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView addressTextView, View centreView, MaterialCardView confirm,
            LottieAnimationView currentLocationGraphic, ProgressBar loadingProgressBar,
            FloatingButton myLocation, IconicsButton myLocationIcon,
            MaterialCardView pickAddressCard, RelativeLayout pickupLocation,
            IconicsButton searchBtn, TextView subAddressTextView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressTextView = addressTextView;
        this.centreView = centreView;
        this.confirm = confirm;
        this.currentLocationGraphic = currentLocationGraphic;
        this.loadingProgressBar = loadingProgressBar;
        this.myLocation = myLocation;
        this.myLocationIcon = myLocationIcon;
        this.pickAddressCard = pickAddressCard;
        this.pickupLocation = pickupLocation;
        this.searchBtn = searchBtn;
        this.subAddressTextView = subAddressTextView;
        this.title = title;
    }

    /**
     * With attachToRoot false the new views only take layout parameters from root; with true they
     * are also added to it.
     */
    @NonNull
    public static ConfirmPickupScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent as an Object.
     * Use the other method to receive a properly typed DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ConfirmPickupScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.confirm_pickup_screen through the data binding runtime
        // and returns the binding attached to the new root, cast to this type.
        return ViewDataBinding.<ConfirmPickupScreenBinding>inflateInternal(inflater, R.layout.confirm_pickup_screen, root, attachToRoot, component);
    }

    @NonNull
    public static ConfirmPickupScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent as an Object.
     * Use the other method to receive a properly typed DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ConfirmPickupScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false means the new root gets no layout parameters from
        // a parent; the overload taking a ViewGroup can supply one.
        return ViewDataBinding.<ConfirmPickupScreenBinding>inflateInternal(inflater, R.layout.confirm_pickup_screen, null, false, component);
    }

    /**
     * Wraps a view tree that is already inflated instead of creating a new one, using the default
     * component.
     */
    public static ConfirmPickupScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent as an Object.
     * Use the other method to receive a properly typed DataBindingComponent.
     */
    @Deprecated
    public static ConfirmPickupScreenBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only when view is the root of a confirm_pickup_screen layout, since the
        // inherited bind looks up the binding class by that layout id.
        return (ConfirmPickupScreenBinding)bind(component, view, R.layout.confirm_pickup_screen);
    }
}
