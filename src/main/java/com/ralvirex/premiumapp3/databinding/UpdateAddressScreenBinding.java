/*
 * Exposes typed references to the views of the update_address_screen layout. These include two
 * StageBoxBinding objects for the included pickup and destination boxes, cards for the address and
 * set-on-map actions, a location-pin row and a RecyclerView. Instances come from the inflate
 * overloads, which inflate R.layout.update_address_screen, or from bind, which wraps an existing
 * view of that layout. Overloads without a component argument use the default from
 * DataBindingUtil. The constructor links both nested bindings to this one, so
 * UpdateAddressScreenBindingImpl can refresh them within its own pass.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsTextView;

public abstract class UpdateAddressScreenBinding extends ViewDataBinding {

	/**
	 * Binding of an included stage_box layout. The subclass reads it from slot 3 and watches it as
	 * local field 1.
	 */
	public final StageBoxBinding addDestination;

	/**
	 * Binding of the other stage_box include, read from slot 2 and watched as local field 0.
	 */
	public final StageBoxBinding addPickup;

	public final android.widget.RelativeLayout addressContainer;

	public final android.widget.LinearLayout bookingScreen;

	public final android.widget.LinearLayout locationPinLayout;

	public final android.widget.TextView locationPinText;

	public final MaterialCardView setOnMapCard;

	public final com.mikepenz.iconics.view.IconicsTextView setOnMapIcon;

	public final MaterialCardView updateAddressCard;

	public final androidx.recyclerview.widget.RecyclerView updateRecyclerView;

	protected UpdateAddressScreenBinding(Object _bindingComponent, View _root,
			int _localFieldCount, StageBoxBinding addDestination,
			StageBoxBinding addPickup, RelativeLayout addressContainer,
			LinearLayout bookingScreen, LinearLayout locationPinLayout,
			TextView locationPinText, MaterialCardView setOnMapCard,
			IconicsTextView setOnMapIcon, MaterialCardView updateAddressCard,
			RecyclerView updateRecyclerView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.addDestination = addDestination;
		// Marks the nested binding as contained in this one. It must follow the field assignment,
		// because the field is the argument and would still be null before it.
		setContainedBinding(this.addDestination);
		this.addPickup = addPickup;
		setContainedBinding(this.addPickup);
		this.addressContainer = addressContainer;
		this.bookingScreen = bookingScreen;
		this.locationPinLayout = locationPinLayout;
		this.locationPinText = locationPinText;
		this.setOnMapCard = setOnMapCard;
		this.setOnMapIcon = setOnMapIcon;
		this.updateAddressCard = updateAddressCard;
		this.updateRecyclerView = updateRecyclerView;
	}

	@NonNull
	public static UpdateAddressScreenBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		// Supplies the default component and lets the four-argument overload do the inflation.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static UpdateAddressScreenBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		// attachToRoot decides whether the inflated tree is added to root or only given root's
		// layout parameters.
		return inflateInternal(inflater, R.layout.update_address_screen, root,
				attachToRoot, component);
	}

	@NonNull
	public static UpdateAddressScreenBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static UpdateAddressScreenBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Inflates with no parent, so the caller must add the returned root view to a container.
		return inflateInternal(inflater, R.layout.update_address_screen, null,
				false, component);
	}

	@NonNull
	public static UpdateAddressScreenBinding bind(
			@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static UpdateAddressScreenBinding bind(
			@NonNull View view, @Nullable Object component) {
		// The cast assumes view was inflated from update_address_screen.
		return (UpdateAddressScreenBinding) bind(component, view, R.layout.update_address_screen);
	}
}
