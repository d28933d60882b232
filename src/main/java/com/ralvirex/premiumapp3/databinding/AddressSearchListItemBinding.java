/*
 * Declares typed public fields for the views of the address search list item, plus the static
 * entry points that create a binding for that layout. The inflate overloads that take no component
 * fetch DataBindingUtil's default component and forward to the deprecated overloads. Those
 * overloads inflate R.layout.address_search_list_item through ViewDataBinding.inflateInternal, and
 * bind does the same for a view that is already inflated. The concrete subclass supplies every
 * view through the protected constructor.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsTextView;

public abstract class AddressSearchListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final SkeletonLoadingView addressTextViewLoader;

  @NonNull
  public final IconicsTextView icon;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final SkeletonLoadingView iconCardLoader;

  /**
   * A LinearLayout inside the item whose id is rootView. It is not the layout's root view, which
   * the base class receives separately as _root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView subAddressTextView;

  @NonNull
  public final SkeletonLoadingView subAddressTextViewLoader;

  protected AddressSearchListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressTextView, SkeletonLoadingView addressTextViewLoader, IconicsTextView icon,
      MaterialCardView iconCard, SkeletonLoadingView iconCardLoader, LinearLayout rootView,
      TextView subAddressTextView, SkeletonLoadingView subAddressTextViewLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTextView = addressTextView;
    this.addressTextViewLoader = addressTextViewLoader;
    this.icon = icon;
    this.iconCard = iconCard;
    this.iconCardLoader = iconCardLoader;
    this.rootView = rootView;
    this.subAddressTextView = subAddressTextView;
    this.subAddressTextViewLoader = subAddressTextViewLoader;
  }

  @NonNull
  public static AddressSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passing the layout id lets the binding library build the class registered for this layout.
    // The generic argument casts the result to this type.
    return ViewDataBinding.<AddressSearchListItemBinding>inflateInternal(inflater, R.layout.address_search_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AddressSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the returned root belongs to no hierarchy until the caller
    // adds it.
    return ViewDataBinding.<AddressSearchListItemBinding>inflateInternal(inflater, R.layout.address_search_list_item, null, false, component);
  }

  @NonNull
  public static AddressSearchListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressSearchListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind looks up or builds the binding for view under this layout id. The
    // cast is needed because that method returns the base type.
    return (AddressSearchListItemBinding)bind(component, view, R.layout.address_search_list_item);
  }
}
