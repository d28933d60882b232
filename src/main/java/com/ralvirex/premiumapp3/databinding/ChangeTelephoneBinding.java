/*
 * Holds typed references to the nine views of the change_telephone layout: a title, two cards, a
 * Spinner for the country with an IconicsTextView caret, a TextView for the dial code, a plain
 * EditText for the number, a CardViewEditText for the password and the root RelativeLayout.
 * Inflate overloads go to ViewDataBinding.inflateInternal with R.layout.change_telephone, and bind
 * overloads to ViewDataBinding.bind with that id, so the library supplies the concrete binding.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CardViewEditText;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsTextView;

/**
 * The fields are final and assigned only in the constructor; telephoneBackground is the root of
 * the layout.
 */
public abstract class ChangeTelephoneBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView changeTelephone;

  @NonNull
  public final MaterialCardView changeTelephoneConfirm;

  @NonNull
  public final Spinner country;

  @NonNull
  public final IconicsTextView countryCaret;

  @NonNull
  public final TextView intDialCode;

  @NonNull
  public final EditText telephone;

  @NonNull
  public final RelativeLayout telephoneBackground;

  @NonNull
  public final CardViewEditText telephonePassword;

  @NonNull
  public final TextView telephoneTitle;

  /**
   * Parameters follow field name order, so changeTelephone and changeTelephoneConfirm both take
   * MaterialCardView and a subclass must not swap them; ChangeTelephoneBindingImpl passes a local
   * field count of 0.
   */
  protected ChangeTelephoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView changeTelephone, MaterialCardView changeTelephoneConfirm, Spinner country,
      IconicsTextView countryCaret, TextView intDialCode, EditText telephone,
      RelativeLayout telephoneBackground, CardViewEditText telephonePassword,
      TextView telephoneTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeTelephone = changeTelephone;
    this.changeTelephoneConfirm = changeTelephoneConfirm;
    this.country = country;
    this.countryCaret = countryCaret;
    this.intDialCode = intDialCode;
    this.telephone = telephone;
    this.telephoneBackground = telephoneBackground;
    this.telephonePassword = telephonePassword;
    this.telephoneTitle = telephoneTitle;
  }

  @NonNull
  public static ChangeTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangeTelephoneBinding>inflateInternal(inflater, R.layout.change_telephone, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeTelephoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the overload below, which inflates with a null parent and attachToRoot false, so
    // the returned root has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChangeTelephoneBinding>inflateInternal(inflater, R.layout.change_telephone, null, false, component);
  }

  public static ChangeTelephoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeTelephoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved by the layout id, and the result is cast to this type.
    return (ChangeTelephoneBinding)bind(component, view, R.layout.change_telephone);
  }
}
