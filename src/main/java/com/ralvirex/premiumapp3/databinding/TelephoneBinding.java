/*
 * Exposes the nine views of the telephone entry layout as final fields the concrete subclass sets
 * through the protected constructor. These are the country Spinner and caret, the dial-code text,
 * the number EditText, the confirm and country cards, and the title and description. Factories
 * without a component argument fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass R.layout.telephone to the library's inflate or bind calls.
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
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsTextView;

/**
 * Typed view holder for R.layout.telephone.
 */
public abstract class TelephoneBinding extends ViewDataBinding {
  /**
   * A Spinner, so its value is a selected item rather than typed text.
   */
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
  public final MaterialCardView telephoneConfirm;

  @NonNull
  public final MaterialCardView telephoneCountryContainer;

  @NonNull
  public final TextView telephoneDescription;

  @NonNull
  public final TextView telephoneTitle;

  /**
   * Parameters run in alphabetical field order. The two MaterialCardViews and the three TextViews
   * share types, so a misordered call would still compile.
   */
  protected TelephoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner country, IconicsTextView countryCaret, TextView intDialCode, EditText telephone,
      RelativeLayout telephoneBackground, MaterialCardView telephoneConfirm,
      MaterialCardView telephoneCountryContainer, TextView telephoneDescription,
      TextView telephoneTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.country = country;
    this.countryCaret = countryCaret;
    this.intDialCode = intDialCode;
    this.telephone = telephone;
    this.telephoneBackground = telephoneBackground;
    this.telephoneConfirm = telephoneConfirm;
    this.telephoneCountryContainer = telephoneCountryContainer;
    this.telephoneDescription = telephoneDescription;
    this.telephoneTitle = telephoneTitle;
  }

  @NonNull
  public static TelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TelephoneBinding>inflateInternal(inflater, R.layout.telephone, root, attachToRoot, component);
  }

  @NonNull
  public static TelephoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TelephoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the returned root view unattached.
    return ViewDataBinding.<TelephoneBinding>inflateInternal(inflater, R.layout.telephone, null, false, component);
  }

  public static TelephoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TelephoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for R.layout.telephone being a TelephoneBinding.
    return (TelephoneBinding)bind(component, view, R.layout.telephone);
  }
}
