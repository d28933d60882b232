/*
 * Holds typed references to the twenty-four views of the user_profile layout. These include
 * header, image and name-bar views, a delete text, and a rating row with a RatingBar. A footer
 * list pairs the first name, last name, email, phone and password TextViews with MaterialCardView
 * container fields. Callers get an instance from inflate, which inflates R.layout.user_profile, or
 * from bind, which wraps a view already built from that layout. Overloads without a component
 * argument use the default from DataBindingUtil. No observable data is tracked, so the binding
 * only holds view lookups made once at construction.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;

public abstract class UserProfileBinding extends ViewDataBinding {

	/**
	 * TextView read from slot 8 of the subclass's binding array.
	 */
	public final android.widget.TextView deleteProfile;

	public final android.widget.TextView email;

	/**
	 * Container paired with email. The two occupy adjacent slots in the subclass array, 18 for the
	 * card and 19 for the text, and the other four pairs follow the same pattern.
	 */
	public final MaterialCardView emailContainer;

	public final android.widget.TextView firstName;

	public final MaterialCardView firstNameContainer;

	public final android.widget.TextView lastName;

	public final MaterialCardView lastNameContainer;

	public final android.widget.TextView password;

	public final MaterialCardView passwordContainer;

	public final android.widget.TextView phone;

	public final MaterialCardView phoneContainer;

	public final android.widget.LinearLayout profileFields;

	/**
	 * Card from slot 12. The profileFields list follows it in slot 13.
	 */
	public final MaterialCardView profileFooter;

	public final android.widget.TextView profileFullName;

	public final android.widget.RelativeLayout profileHeader;

	public final android.widget.RelativeLayout profileInfo;

	public final android.widget.ImageView profileInfoImage;

	/**
	 * A second ImageView next to profileInfoImage, in slot 5 beside that view's slot 4.
	 */
	public final android.widget.ImageView profileInfoImageBlank;

	public final MaterialCardView profileInfoImageContainer;

	public final android.widget.LinearLayout profileNameBar;

	public final android.widget.TextView rateProfile;

	/**
	 * RatingBar from slot 11, next to ratingLayout in slot 9 and rateProfile in slot 10.
	 */
	public final android.widget.RatingBar ratingBarProfile;

	public final android.widget.LinearLayout ratingLayout;

	/**
	 * Root CoordinatorLayout of user_profile, read from slot 0. It is the only view whose tag the
	 * subclass clears.
	 */
	public final androidx.coordinatorlayout.widget.CoordinatorLayout selectPickupDateScreen;

	/**
	 * Parameters are in alphabetical field order, not layout order, so the subclass must reorder
	 * its slots to match. Swapping two arguments of the same type, such as two TextViews, would
	 * still compile but point the fields at the wrong views.
	 */
	protected UserProfileBinding(Object _bindingComponent, View _root,
			int _localFieldCount, TextView deleteProfile, TextView email,
			MaterialCardView emailContainer, TextView firstName,
			MaterialCardView firstNameContainer, TextView lastName,
			MaterialCardView lastNameContainer, TextView password,
			MaterialCardView passwordContainer, TextView phone,
			MaterialCardView phoneContainer, LinearLayout profileFields,
			MaterialCardView profileFooter, TextView profileFullName,
			RelativeLayout profileHeader, RelativeLayout profileInfo,
			ImageView profileInfoImage, ImageView profileInfoImageBlank,
			MaterialCardView profileInfoImageContainer, LinearLayout profileNameBar,
			TextView rateProfile, RatingBar ratingBarProfile,
			LinearLayout ratingLayout, CoordinatorLayout selectPickupDateScreen) {
		super(_bindingComponent, _root, _localFieldCount);
		this.deleteProfile = deleteProfile;
		this.email = email;
		this.emailContainer = emailContainer;
		this.firstName = firstName;
		this.firstNameContainer = firstNameContainer;
		this.lastName = lastName;
		this.lastNameContainer = lastNameContainer;
		this.password = password;
		this.passwordContainer = passwordContainer;
		this.phone = phone;
		this.phoneContainer = phoneContainer;
		this.profileFields = profileFields;
		this.profileFooter = profileFooter;
		this.profileFullName = profileFullName;
		this.profileHeader = profileHeader;
		this.profileInfo = profileInfo;
		this.profileInfoImage = profileInfoImage;
		this.profileInfoImageBlank = profileInfoImageBlank;
		this.profileInfoImageContainer = profileInfoImageContainer;
		this.profileNameBar = profileNameBar;
		this.rateProfile = rateProfile;
		this.ratingBarProfile = ratingBarProfile;
		this.ratingLayout = ratingLayout;
		this.selectPickupDateScreen = selectPickupDateScreen;
	}

	@NonNull
	public static UserProfileBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		// Supplies the default component and delegates to the four-argument overload.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static UserProfileBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		// attachToRoot decides whether the inflated tree joins root or only takes its layout
		// parameters.
		return inflateInternal(inflater, R.layout.user_profile, root,
				attachToRoot, component);
	}

	@NonNull
	public static UserProfileBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static UserProfileBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Uses no parent, so the returned root view has no parent layout parameters until the
		// caller adds it.
		return inflateInternal(inflater, R.layout.user_profile, null,
				false, component);
	}

	@NonNull
	public static UserProfileBinding bind(
			@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static UserProfileBinding bind(
			@NonNull View view, @Nullable Object component) {
		// The cast assumes view came from a user_profile inflation.
		return (UserProfileBinding) bind(component, view, R.layout.user_profile);
	}
}
