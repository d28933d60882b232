/*
 * Concrete binding for profile_image: it collects the layout's views in one pass, gives them to
 * the parent constructor and tracks a single dirty flag. No variables or observed fields exist, so
 * invalidateAll only marks a rebind as pending and executeBindings only clears that mark. The
 * constructor ends with invalidateAll, so one rebind is pending after construction.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvirex.premiumapp3.R;

public class ProfileImageBindingImpl extends ProfileImageBinding {

  /**
   * No included layouts, so nothing extra is mapped.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps child view ids to array slots 1 to 12; slot 0 is kept for the root view.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.profileTitle, 1);
    sViewsWithIds.put(R.id.profileDescription, 2);
    sViewsWithIds.put(R.id.thumbs_up, 3);
    sViewsWithIds.put(R.id.looking_good, 4);
    sViewsWithIds.put(R.id.profileImageLayout, 5);
    sViewsWithIds.put(R.id.profileImage, 6);
    sViewsWithIds.put(R.id.profileAddImage, 7);
    sViewsWithIds.put(R.id.profileAddIcon, 8);
    sViewsWithIds.put(R.id.profileChangeImage, 9);
    sViewsWithIds.put(R.id.profileConfirmContainer, 10);
    sViewsWithIds.put(R.id.profileSkip, 11);
    sViewsWithIds.put(R.id.profileImageConfirm, 12);
  }

  public ProfileImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 13 covers the 12 id-mapped views plus the root in slot 0; mapBindings walks the tree
    // under root once to fill the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ProfileImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order: lookingGood takes
    // bindings[4] because R.id.looking_good was put at 4, and profileBackground takes the root
    // from slot 0.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (com.mikepenz.iconics.view.IconicsTextView) bindings[8]
        , (com.google.android.material.card.MaterialCardView) bindings[7]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.Button) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (com.google.android.material.card.MaterialCardView) bindings[12]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.Button) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the plain tag on the root view; setRootTag then attaches this binding to the root so
    // it can be found from the view.
    this.profileBackground.setTag(null);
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
    // Reports pending work from invalidateAll until executeBindings sets the flag back to 0.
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
