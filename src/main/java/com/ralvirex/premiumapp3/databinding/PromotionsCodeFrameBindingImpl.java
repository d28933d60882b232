/*
 * Concrete binding for promotions_code_frame: it gathers the layout's views once, passes them to
 * the parent constructor and keeps one dirty flag. No variables or observed fields exist, so
 * executeBindings writes nothing to views and only clears the flag. The constructor finishes with
 * invalidateAll, leaving a single rebind pending.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvirex.premiumapp3.R;

public class PromotionsCodeFrameBindingImpl extends PromotionsCodeFrameBinding {

  /**
   * No included layouts, so mapBindings expands nothing.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps child view ids to slots 1 to 9; slot 0 holds the root view.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.txtPromoTitleText, 1);
    sViewsWithIds.put(R.id.txtPromoDescriptionText, 2);
    sViewsWithIds.put(R.id.promoEntryCard, 3);
    sViewsWithIds.put(R.id.promoEntryContainer, 4);
    sViewsWithIds.put(R.id.promo, 5);
    sViewsWithIds.put(R.id.promo_clear, 6);
    sViewsWithIds.put(R.id.remove_promo, 7);
    sViewsWithIds.put(R.id.promoConfirm, 8);
    sViewsWithIds.put(R.id.promoConfirmTxt, 9);
  }

  public PromotionsCodeFrameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 10 is the 9 id-mapped views plus the root in slot 0, filled by one walk over the tree
    // under root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private PromotionsCodeFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order: promo takes bindings[5] because
    // R.id.promo was put at 5, and promoScreen takes the root from slot 0.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[5]
        , (com.mikepenz.iconics.view.IconicsTextView) bindings[6]
        , (com.google.android.material.card.MaterialCardView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (com.google.android.material.card.MaterialCardView) bindings[3]
        , (com.google.android.material.card.MaterialCardView) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the plain tag on the root view before setRootTag attaches this binding to the root.
    this.promoScreen.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True only between invalidateAll and the executeBindings call that resets the flag.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
