/*
 * Holds the fifteen views of the payment method list item layout as public final fields, among
 * them a SwipeLayout, several IconicsTextView icons and buttons, and two plain Views. A subclass
 * supplies all fifteen through the constructor, already cast. The static methods either inflate
 * R.layout.payment_method_list_item or bind to an already inflated row. Overloads without a
 * component use DataBindingUtil's default component and forward to the deprecated overloads that
 * accept one.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.SwipeLayout;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsTextView;

public abstract class PaymentMethodListItemBinding extends ViewDataBinding {
  @NonNull
  public final IconicsTextView arrow;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final RelativeLayout cardSelect;

  @NonNull
  public final FrameLayout defaultBackground;

  @NonNull
  public final IconicsTextView defaultBtn;

  @NonNull
  public final View disabled;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout dragCard;

  @NonNull
  public final IconicsTextView paymentIcon;

  @NonNull
  public final FrameLayout removeBackground;

  @NonNull
  public final IconicsTextView removeBtn;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final IconicsTextView txtDefault;

  @NonNull
  public final TextView txtPaymentDescription;

  @NonNull
  public final TextView txtPaymentTitle;

  /**
   * Parameters run in alphabetical order of field name, from arrow to txtPaymentTitle, and the
   * subclass must cast its slots in exactly this order. Several parameters share a type, such as
   * the five IconicsTextViews, so a misordered slot still compiles but binds the wrong view.
   */
  protected PaymentMethodListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconicsTextView arrow, MaterialCardView card, RelativeLayout cardSelect,
      FrameLayout defaultBackground, IconicsTextView defaultBtn, View disabled, View divider,
      FrameLayout dragCard, IconicsTextView paymentIcon, FrameLayout removeBackground,
      IconicsTextView removeBtn, SwipeLayout swipe, IconicsTextView txtDefault,
      TextView txtPaymentDescription, TextView txtPaymentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.card = card;
    this.cardSelect = cardSelect;
    this.defaultBackground = defaultBackground;
    this.defaultBtn = defaultBtn;
    this.disabled = disabled;
    this.divider = divider;
    this.dragCard = dragCard;
    this.paymentIcon = paymentIcon;
    this.removeBackground = removeBackground;
    this.removeBtn = removeBtn;
    this.swipe = swipe;
    this.txtDefault = txtDefault;
    this.txtPaymentDescription = txtPaymentDescription;
    this.txtPaymentTitle = txtPaymentTitle;
  }

  @NonNull
  public static PaymentMethodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the list's parent with attachToRoot false gives the row the parent's layout params
    // while leaving attachment to the caller. A RecyclerView adapter must not attach the row
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentMethodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentMethodListItemBinding>inflateInternal(inflater, R.layout.payment_method_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentMethodListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentMethodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the row gets no layout params from a parent, so the width and height of
    // the item's root may be replaced by defaults when it is later added.
    return ViewDataBinding.<PaymentMethodListItemBinding>inflateInternal(inflater, R.layout.payment_method_list_item, null, false, component);
  }

  @NonNull
  public static PaymentMethodListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentMethodListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an already inflated row view by the
    // payment_method_list_item layout id.
    return (PaymentMethodListItemBinding)bind(component, view, R.layout.payment_method_list_item);
  }
}
