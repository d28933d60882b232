/*
 * Gives typed access to the eight views of the validation_code layout: title and description
 * texts, a CardViewEditText for the code, a confirm card, a timer text, a resend button, a resend
 * row and the RelativeLayout background. Instances come from the inflate overloads, which inflate
 * R.layout.validation_code, or from bind on a view of that layout. Overloads without a component
 * argument use the default from DataBindingUtil. Views are stored once in the constructor, and the
 * final fields never change afterwards.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CardViewEditText;
import com.google.android.material.card.MaterialCardView;

public abstract class ValidationCodeBinding extends ViewDataBinding {

	public final android.widget.Button resendCode;

	public final android.widget.LinearLayout resendLayout;

	public final android.widget.TextView timer;

	public final android.widget.RelativeLayout validationBackground;

	/**
	 * App control from the ui.controls package, exposed with its own type so callers need no cast.
	 */
	public final com.ralvirex.premiumapp3.ui.controls.CardViewEditText validationCode;

	public final MaterialCardView validationCodeConfirm;

	public final android.widget.TextView validationDescription;

	public final android.widget.TextView validationTitle;

	/**
	 * Parameters follow the alphabetical order of the fields, so a subclass must pass the views in
	 * that same order.
	 */
	protected ValidationCodeBinding(Object _bindingComponent, View _root,
			int _localFieldCount, Button resendCode, LinearLayout resendLayout,
			TextView timer, RelativeLayout validationBackground,
			CardViewEditText validationCode, MaterialCardView validationCodeConfirm,
			TextView validationDescription, TextView validationTitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.resendCode = resendCode;
		this.resendLayout = resendLayout;
		this.timer = timer;
		this.validationBackground = validationBackground;
		this.validationCode = validationCode;
		this.validationCodeConfirm = validationCodeConfirm;
		this.validationDescription = validationDescription;
		this.validationTitle = validationTitle;
	}

	@NonNull
	public static ValidationCodeBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		// Supplies the default component and delegates to the four-argument overload.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ValidationCodeBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		// With attachToRoot true the inflated tree is added to root. Otherwise root only supplies
		// layout parameters.
		return inflateInternal(inflater, R.layout.validation_code, root,
				attachToRoot, component);
	}

	@NonNull
	public static ValidationCodeBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ValidationCodeBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Inflates with no parent, so the caller must attach the returned root view itself.
		return inflateInternal(inflater, R.layout.validation_code, null,
				false, component);
	}

	@NonNull
	public static ValidationCodeBinding bind(
			@NonNull View view) {
		// Delegates with the default component to the overload that performs the bind.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ValidationCodeBinding bind(
			@NonNull View view, @Nullable Object component) {
		// The cast assumes view is the root of a validation_code inflation.
		return (ValidationCodeBinding) bind(component, view, R.layout.validation_code);
	}
}
