/*
 * Holds typed, non-null references to the ten views of the promotions_code_frame layout and offers
 * static factories that produce them. Each inflate overload creates a new tree from
 * R.layout.promotions_code_frame, while bind wraps one that already exists; both go through
 * ViewDataBinding helpers, which create the concrete subclass. The subclass locates every view and
 * passes it to the protected constructor, which fixes each final field once.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsTextView;

/**
 * Declares only fields and factories, and is abstract; finding views and tracking rebinds belong
 * to the subclass.
 */
public abstract class PromotionsCodeFrameBinding extends ViewDataBinding {
  @NonNull
  public final EditText promo;

  @NonNull
  public final IconicsTextView promoClear;

  @NonNull
  public final MaterialCardView promoConfirm;

  @NonNull
  public final AppCompatImageView promoConfirmTxt;

  @NonNull
  public final MaterialCardView promoEntryCard;

  @NonNull
  public final MaterialCardView promoEntryContainer;

  @NonNull
  public final RelativeLayout promoScreen;

  @NonNull
  public final TextView removePromo;

  @NonNull
  public final TextView txtPromoDescriptionText;

  @NonNull
  public final TextView txtPromoTitleText;

  /**
   * Copies each view from the subclass into its matching field; _localFieldCount sets how many
   * observable fields the base class tracks.
   */
  protected PromotionsCodeFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText promo, IconicsTextView promoClear, MaterialCardView promoConfirm,
      AppCompatImageView promoConfirmTxt, MaterialCardView promoEntryCard,
      MaterialCardView promoEntryContainer, RelativeLayout promoScreen, TextView removePromo,
      TextView txtPromoDescriptionText, TextView txtPromoTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promo = promo;
    this.promoClear = promoClear;
    this.promoConfirm = promoConfirm;
    this.promoConfirmTxt = promoConfirmTxt;
    this.promoEntryCard = promoEntryCard;
    this.promoEntryContainer = promoEntryContainer;
    this.promoScreen = promoScreen;
    this.removePromo = removePromo;
    this.txtPromoDescriptionText = txtPromoDescriptionText;
    this.txtPromoTitleText = txtPromoTitleText;
  }

  /**
   * With a parent the root gets layout parameters from it, and attachToRoot true also adds the
   * root to it; the default binding component is used, which is null unless one was set.
   */
  @NonNull
  public static PromotionsCodeFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromotionsCodeFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id means the inflated tree is always promotions_code_frame.
    return ViewDataBinding.<PromotionsCodeFrameBinding>inflateInternal(inflater, R.layout.promotions_code_frame, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root view to a
   * hierarchy.
   */
  @NonNull
  public static PromotionsCodeFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromotionsCodeFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PromotionsCodeFrameBinding>inflateInternal(inflater, R.layout.promotions_code_frame, null, false, component);
  }

  /**
   * Wraps an existing view, which should be the root of a promotions_code_frame tree for the views
   * to be found.
   */
  public static PromotionsCodeFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromotionsCodeFrameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the cast to this type matches.
    return (PromotionsCodeFrameBinding)bind(component, view, R.layout.promotions_code_frame);
  }
}
