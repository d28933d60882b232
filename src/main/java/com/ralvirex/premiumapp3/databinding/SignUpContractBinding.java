/*
 * Holds typed references to the twelve views of the sign_up_contract layout. These are a
 * background, a confirm card, a title and description, and two parallel groups (tos and privacy),
 * each made of a RelativeLayout, a SwitchCompat and two text views. Static inflate overloads
 * create the tree through ViewDataBinding.inflateInternal with this layout id, and bind overloads
 * attach to an existing tree through ViewDataBinding.bind. Both return the concrete subclass,
 * whose constructor assigns these final fields once.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed view holder for R.layout.sign_up_contract.
 */
public abstract class SignUpContractBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contractBackground;

  @NonNull
  public final MaterialCardView contractConfirm;

  @NonNull
  public final TextView contractDescription;

  @NonNull
  public final TextView contractTitle;

  @NonNull
  public final TextView privacyDescription;

  @NonNull
  public final RelativeLayout privacyLayout;

  /**
   * The binding keeps no value for this switch; its checked state lives only in the view.
   */
  @NonNull
  public final SwitchCompat privacySwitch;

  @NonNull
  public final TextView privacyTitle;

  @NonNull
  public final TextView tosDescription;

  @NonNull
  public final RelativeLayout tosLayout;

  @NonNull
  public final SwitchCompat tosSwitch;

  @NonNull
  public final TextView tosTitle;

  /**
   * The tos and privacy groups share types field for field, so a subclass passing its array
   * entries in the wrong order would mix the two groups with no cast failing. The order here is
   * alphabetical by field name.
   */
  protected SignUpContractBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contractBackground, MaterialCardView contractConfirm,
      TextView contractDescription, TextView contractTitle, TextView privacyDescription,
      RelativeLayout privacyLayout, SwitchCompat privacySwitch, TextView privacyTitle,
      TextView tosDescription, RelativeLayout tosLayout, SwitchCompat tosSwitch,
      TextView tosTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractBackground = contractBackground;
    this.contractConfirm = contractConfirm;
    this.contractDescription = contractDescription;
    this.contractTitle = contractTitle;
    this.privacyDescription = privacyDescription;
    this.privacyLayout = privacyLayout;
    this.privacySwitch = privacySwitch;
    this.privacyTitle = privacyTitle;
    this.tosDescription = tosDescription;
    this.tosLayout = tosLayout;
    this.tosSwitch = tosSwitch;
    this.tosTitle = tosTitle;
  }

  @NonNull
  public static SignUpContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component. attachToRoot decides whether the tree is added to root or root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignUpContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SignUpContractBinding>inflateInternal(inflater, R.layout.sign_up_contract, root, attachToRoot, component);
  }

  @NonNull
  public static SignUpContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignUpContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false, so the tree is created detached.
    return ViewDataBinding.<SignUpContractBinding>inflateInternal(inflater, R.layout.sign_up_contract, null, false, component);
  }

  public static SignUpContractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignUpContractBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a sign_up_contract tree, and the result is cast to this type.
    return (SignUpContractBinding)bind(component, view, R.layout.sign_up_contract);
  }
}
