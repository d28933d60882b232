/*
 * Exposes the four views of a travel programme list row as final fields, set once by the concrete
 * subclass through the protected constructor. These are the arrow icon, the card and two payment
 * text views. The inflate and bind factories without a component argument fetch DataBindingUtil's
 * default component and forward to the deprecated overloads, which pass
 * R.layout.travel_program_list_item to the library.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsTextView;

/**
 * Typed view holder for R.layout.travel_program_list_item, one travel programme row.
 */
public abstract class TravelProgramListItemBinding extends ViewDataBinding {
  @NonNull
  public final IconicsTextView arrow;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView txtPaymentDescription;

  @NonNull
  public final TextView txtPaymentTitle;

  /**
   * Parameters are in alphabetical field order. The two TextViews share a type, so swapping
   * description and title would still compile.
   */
  protected TravelProgramListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconicsTextView arrow, MaterialCardView card, TextView txtPaymentDescription,
      TextView txtPaymentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.card = card;
    this.txtPaymentDescription = txtPaymentDescription;
    this.txtPaymentTitle = txtPaymentTitle;
  }

  @NonNull
  public static TravelProgramListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the row is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TravelProgramListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TravelProgramListItemBinding>inflateInternal(inflater, R.layout.travel_program_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TravelProgramListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TravelProgramListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false leave the returned row unattached.
    return ViewDataBinding.<TravelProgramListItemBinding>inflateInternal(inflater, R.layout.travel_program_list_item, null, false, component);
  }

  public static TravelProgramListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TravelProgramListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding made for R.layout.travel_program_list_item being this type.
    return (TravelProgramListItemBinding)bind(component, view, R.layout.travel_program_list_item);
  }
}
