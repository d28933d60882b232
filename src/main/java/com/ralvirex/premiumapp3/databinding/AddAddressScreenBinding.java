/*
 * Gives typed, non-null access to the views in the add_address_screen layout: the title, address
 * input, results list, and the add-address and set-on-map cards with the location pin. Instances
 * come from the static inflate methods or from bind on an existing root view. ViewDataBinding
 * creates the concrete subclass, which fills these fields in constructor order.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsTextView;

/**
 * Abstract so that screens can use these fields while the subclass does the view lookup.
 */
public abstract class AddAddressScreenBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView addAddressCard;

  @NonNull
  public final RecyclerView addressRecyclerView;

  @NonNull
  public final LinearLayout bookingScreen;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final LinearLayout locationPinLayout;

  @NonNull
  public final TextView locationPinText;

  @NonNull
  public final MaterialCardView setOnMapCard;

  @NonNull
  public final IconicsTextView setOnMapIcon;

  @NonNull
  public final TextView title;

  /**
   * Each view argument is stored unchanged, in the order the fields are declared, after the base
   * class has received the component, root and observed-field count.
   */
  protected AddAddressScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView addAddressCard, RecyclerView addressRecyclerView,
      LinearLayout bookingScreen, EditText editAddress, LinearLayout locationPinLayout,
      TextView locationPinText, MaterialCardView setOnMapCard, IconicsTextView setOnMapIcon,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAddressCard = addAddressCard;
    this.addressRecyclerView = addressRecyclerView;
    this.bookingScreen = bookingScreen;
    this.editAddress = editAddress;
    this.locationPinLayout = locationPinLayout;
    this.locationPinText = locationPinText;
    this.setOnMapCard = setOnMapCard;
    this.setOnMapIcon = setOnMapIcon;
    this.title = title;
  }

  /**
   * Uses the default DataBindingComponent. root only supplies layout parameters unless
   * attachToRoot is true.
   */
  @NonNull
  public static AddAddressScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddAddressScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.add_address_screen through ViewDataBinding, which picks the binding class
    // for that layout.
    return ViewDataBinding.<AddAddressScreenBinding>inflateInternal(inflater, R.layout.add_address_screen, root, attachToRoot, component);
  }

  @NonNull
  public static AddAddressScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddAddressScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the views with no parent and without attaching them, so the caller must add the root
    // to a container.
    return ViewDataBinding.<AddAddressScreenBinding>inflateInternal(inflater, R.layout.add_address_screen, null, false, component);
  }

  public static AddAddressScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddAddressScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.add_address_screen, so view must be the root of that layout
    // or the cast fails.
    return (AddAddressScreenBinding)bind(component, view, R.layout.add_address_screen);
  }
}
