/*
 * Exposes the views of the current_location layout, including two StageBoxBinding instances for
 * included sub-layouts, and supplies the usual static inflate and bind entry points. The
 * constructor stores each view and registers both nested bindings as contained, so their rebinds
 * run as part of this binding's pass rather than on their own. Overloads without a component fetch
 * DataBindingUtil's default component and forward to the Object-typed ones, which pass
 * R.layout.current_location to ViewDataBinding. The concrete subclass must supply the views in the
 * constructor's parameter order.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.FloatingButton;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsTextView;

public abstract class CurrentLocationBinding extends ViewDataBinding {
    /**
     * A full binding rather than a view: this field and addPickup come from included layouts, so
     * their inner views are reached through them, and the top-level view of each through
     * getRoot().
     */
    @NonNull
    public final StageBoxBinding addDestination;
    /**
     * Same StageBoxBinding type as addDestination; the two differ only by which included layout
     * instance they wrap, so mixing them up compiles without complaint.
     */
    @NonNull
    public final StageBoxBinding addPickup;
    @NonNull
    public final MaterialCardView addressCard;
    @NonNull
    public final RelativeLayout addressContainer;
    /**
     * A CardView, while several other cards in this layout are MaterialCardView; only the
     * MaterialCardView fields expose the Material card setters without a cast.
     */
    @NonNull
    public final CardView backgroundBookingCard;
    @NonNull
    public final FrameLayout baseView;
    @NonNull
    public final MaterialCardView bottomSheetBackground;
    @NonNull
    public final RelativeLayout bottomSheetLayout;
    @NonNull
    public final FrameLayout currentLocationTopFrame;
    /**
     * A FloatingButton like myLocation; each is declared next to a separate IconicsTextView that
     * carries its icon.
     */
    @NonNull
    public final FloatingButton deliveryLink;
    @NonNull
    public final IconicsTextView deliveryLinkIcon;
    @NonNull
    public final RecyclerView destinationRecyclerView;
    @NonNull
    public final MaterialCardView enhancedPopularBar;
    @NonNull
    public final RelativeLayout enhancedPopularLayout;
    @NonNull
    public final CoordinatorLayout footer;
    @NonNull
    public final TextView greeting;
    @NonNull
    public final LinearLayout greetingContainer;
    @NonNull
    public final IconicsTextView icon;
    @NonNull
    public final IconicsTextView latestBookingArrow;
    @NonNull
    public final CardView latestBookingButton;
    @NonNull
    public final RelativeLayout latestBookingContainer;
    @NonNull
    public final TextView latestBookingDateText;
    @NonNull
    public final IconicsTextView latestBookingIcon;
    @NonNull
    public final TextView latestBookingTimeText;
    @NonNull
    public final LottieAnimationView loadingAnim;
    @NonNull
    public final RelativeLayout locationEnable;
    @NonNull
    public final MaterialCardView locationEnableBar;
    @NonNull
    public final TextView locationEnableBtn;
    @NonNull
    public final LinearLayout locationPinLayout;
    @NonNull
    public final TextView locationPinText;
    /**
     * FloatingButton as in the confirm pickup binding, but its companion myLocationIcon here is an
     * IconicsTextView rather than an IconicsButton.
     */
    @NonNull
    public final FloatingButton myLocation;
    @NonNull
    public final IconicsTextView myLocationIcon;
    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View pill;
    @NonNull
    public final IconicsTextView popularIcon;
    @NonNull
    public final TextView popularMessage;
    @NonNull
    public final TextView popularTitle;
    @NonNull
    public final RelativeLayout popupLayout;
    @NonNull
    public final RelativeLayout searchDropOff;
    @NonNull
    public final MaterialCardView setOnMapCard;
    @NonNull
    public final IconicsTextView setOnMapIcon;
    @NonNull
    public final RelativeLayout sizeContainer;
    @NonNull
    public final IconicsTextView todIcon;
    @NonNull
    public final TextView whereAreWeGoingBtn;
    @NonNull
    public final LinearLayout whereContainer;

    /**
     * Parameters run in alphabetical order of the field names; with many same-typed neighbours,
     * such as the RelativeLayouts addressContainer and bottomSheetLayout, a shifted argument in
     * the subclass would still compile and bind the wrong view.
     */
    protected CurrentLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            StageBoxBinding addDestination, StageBoxBinding addPickup,
            MaterialCardView addressCard, RelativeLayout addressContainer,
            CardView backgroundBookingCard, FrameLayout baseView,
            MaterialCardView bottomSheetBackground, RelativeLayout bottomSheetLayout,
            FrameLayout currentLocationTopFrame, FloatingButton deliveryLink,
            IconicsTextView deliveryLinkIcon, RecyclerView destinationRecyclerView,
            MaterialCardView enhancedPopularBar, RelativeLayout enhancedPopularLayout,
            CoordinatorLayout footer, TextView greeting, LinearLayout greetingContainer,
            IconicsTextView icon, IconicsTextView latestBookingArrow, CardView latestBookingButton,
            RelativeLayout latestBookingContainer, TextView latestBookingDateText,
            IconicsTextView latestBookingIcon, TextView latestBookingTimeText,
            LottieAnimationView loadingAnim, RelativeLayout locationEnable,
            MaterialCardView locationEnableBar, TextView locationEnableBtn,
            LinearLayout locationPinLayout, TextView locationPinText, FloatingButton myLocation,
            IconicsTextView myLocationIcon, View pill, IconicsTextView popularIcon,
            TextView popularMessage, TextView popularTitle, RelativeLayout popupLayout,
            RelativeLayout searchDropOff, MaterialCardView setOnMapCard,
            IconicsTextView setOnMapIcon, RelativeLayout sizeContainer, IconicsTextView todIcon,
            TextView whereAreWeGoingBtn, LinearLayout whereContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addDestination = addDestination;
        // Marks this binding as the container of the included one, so the child's rebind requests
        // are forwarded here and both execute together.
        setContainedBinding(this.addDestination);
        this.addPickup = addPickup;
        // Registered right after assignment like addDestination; a nested binding left
        // unregistered would schedule its rebinds independently.
        setContainedBinding(this.addPickup);
        this.addressCard = addressCard;
        this.addressContainer = addressContainer;
        this.backgroundBookingCard = backgroundBookingCard;
        this.baseView = baseView;
        this.bottomSheetBackground = bottomSheetBackground;
        this.bottomSheetLayout = bottomSheetLayout;
        this.currentLocationTopFrame = currentLocationTopFrame;
        this.deliveryLink = deliveryLink;
        this.deliveryLinkIcon = deliveryLinkIcon;
        this.destinationRecyclerView = destinationRecyclerView;
        this.enhancedPopularBar = enhancedPopularBar;
        this.enhancedPopularLayout = enhancedPopularLayout;
        this.footer = footer;
        this.greeting = greeting;
        this.greetingContainer = greetingContainer;
        this.icon = icon;
        this.latestBookingArrow = latestBookingArrow;
        this.latestBookingButton = latestBookingButton;
        this.latestBookingContainer = latestBookingContainer;
        this.latestBookingDateText = latestBookingDateText;
        this.latestBookingIcon = latestBookingIcon;
        this.latestBookingTimeText = latestBookingTimeText;
        this.loadingAnim = loadingAnim;
        this.locationEnable = locationEnable;
        this.locationEnableBar = locationEnableBar;
        this.locationEnableBtn = locationEnableBtn;
        this.locationPinLayout = locationPinLayout;
        this.locationPinText = locationPinText;
        this.myLocation = myLocation;
        this.myLocationIcon = myLocationIcon;
        this.pill = pill;
        this.popularIcon = popularIcon;
        this.popularMessage = popularMessage;
        this.popularTitle = popularTitle;
        this.popupLayout = popupLayout;
        this.searchDropOff = searchDropOff;
        this.setOnMapCard = setOnMapCard;
        this.setOnMapIcon = setOnMapIcon;
        this.sizeContainer = sizeContainer;
        this.todIcon = todIcon;
        this.whereAreWeGoingBtn = whereAreWeGoingBtn;
        this.whereContainer = whereContainer;
    }

    @NonNull
    public static CurrentLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root; false only borrows root's layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent as an Object.
     * Use the other method to receive a properly typed DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static CurrentLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates current_location, which also inflates the included stage box layouts, and
        // returns the binding for the whole tree.
        return ViewDataBinding.<CurrentLocationBinding>inflateInternal(inflater, R.layout.current_location, root, attachToRoot, component);
    }

    @NonNull
    public static CurrentLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent as an Object.
     * Use the other method to receive a properly typed DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static CurrentLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Detached inflation with no parent, so no parent layout parameters are applied to the new
        // root.
        return ViewDataBinding.<CurrentLocationBinding>inflateInternal(inflater, R.layout.current_location, null, false, component);
    }

    /**
     * Binds an existing current_location view tree with the default component.
     */
    public static CurrentLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent as an Object.
     * Use the other method to receive a properly typed DataBindingComponent.
     */
    @Deprecated
    public static CurrentLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of a current_location layout, since the lookup is
        // keyed on that layout id.
        return (CurrentLocationBinding)bind(component, view, R.layout.current_location);
    }
}
