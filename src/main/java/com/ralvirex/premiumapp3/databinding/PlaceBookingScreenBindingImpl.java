/*
 * Concrete binding for place_booking_screen: it finds the layout's views once, hands them to the
 * parent constructor and keeps one dirty flag. The layout declares no variables and observes no
 * fields, so a rebind changes no view and only clears the flag. Construction ends with
 * invalidateAll, which leaves one pending rebind until executeBindings runs.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvirex.premiumapp3.R;

public class PlaceBookingScreenBindingImpl extends PlaceBookingScreenBinding {

  /**
   * No included layouts, so mapBindings has nothing to expand.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each child view id to its slot in the bindings array; slot 0 is kept for the root view,
   * so these 11 entries fill slots 1 to 11.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.loadingLayout, 1);
    sViewsWithIds.put(R.id.startingAnimation, 2);
    sViewsWithIds.put(R.id.webLayout, 3);
    sViewsWithIds.put(R.id.wv3DSecurePage, 4);
    sViewsWithIds.put(R.id.cancelBtn, 5);
    sViewsWithIds.put(R.id.cancel_action, 6);
    sViewsWithIds.put(R.id.cancel_icon, 7);
    sViewsWithIds.put(R.id.bottom_sheet, 8);
    sViewsWithIds.put(R.id.loadingTextLayout, 9);
    sViewsWithIds.put(R.id.loadingText, 10);
    sViewsWithIds.put(R.id.progress, 11);
  }

  public PlaceBookingScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 12 is the 11 id-mapped views plus the root in slot 0; mapBindings walks the
    // tree under root once to fill the slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private PlaceBookingScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order: bottomSheet takes
    // bindings[8] because R.id.bottom_sheet was put at 8, and placeBookingBackground takes the
    // root from slot 0.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[8]
        , (android.widget.FrameLayout) bindings[6]
        , (com.google.android.material.card.MaterialCardView) bindings[5]
        , (com.mikepenz.iconics.view.IconicsTextView) bindings[7]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextSwitcher) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[11]
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.webkit.WebView) bindings[4]
        );
    // Clears the plain tag the layout put on the root view; setRootTag then attaches this binding
    // to the root so it can be looked up from the view.
    this.placeBookingBackground.setTag(null);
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
    // True from invalidateAll until executeBindings resets the flag to 0.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * The layout declares no variables, so the id and value are ignored and true is returned for any
   * id.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * With a local field count of 0 nothing is observed, so no field change marks the binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes the same lock as invalidateAll so a reset cannot interleave with a new dirty mark;
    // there are no expressions to apply to views.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
