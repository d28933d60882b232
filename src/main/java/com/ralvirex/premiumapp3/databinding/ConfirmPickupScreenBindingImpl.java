/*
 * Concrete binding for confirm_pickup_screen: a static table gives each id-bearing view a slot,
 * mapBindings walks the root once to fill a 13-slot array, and the private constructor casts those
 * slots into the parent's fields. The layout declares no variables or expressions, so the
 * dirty-flag cycle of invalidateAll, requestRebind and executeBindings only sets and clears a
 * single bit. The synchronized blocks keep reads and writes of that flag consistent between
 * callers and the rebind pass.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class ConfirmPickupScreenBindingImpl extends ConfirmPickupScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view; ids 1 to 12 give each named view its index in the
        // bindings array, so R.id.addressTextView lands in bindings[9] and becomes the first view
        // argument passed to the parent below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pickup_location, 1);
        sViewsWithIds.put(R.id.current_location_graphic, 2);
        sViewsWithIds.put(R.id.centre_view, 3);
        sViewsWithIds.put(R.id.my_location, 4);
        sViewsWithIds.put(R.id.my_location_icon, 5);
        sViewsWithIds.put(R.id.pick_address_card, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.loadingProgressBar, 8);
        sViewsWithIds.put(R.id.addressTextView, 9);
        sViewsWithIds.put(R.id.subAddressTextView, 10);
        sViewsWithIds.put(R.id.search_btn, 11);
        sViewsWithIds.put(R.id.confirm, 12);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ConfirmPickupScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ConfirmPickupScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable fields are tracked, which matches onFieldChange returning
        // false unconditionally.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            , (com.ralvirex.premiumapp3.ui.controls.FloatingButton) bindings[4]
            , (com.mikepenz.iconics.view.IconicsButton) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.mikepenz.iconics.view.IconicsButton) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // mapBindings has already used the root's tag to place it in slot 0, so the tag is cleared
        // here.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding on that view returns
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables to track separately; any
                // non-zero value makes hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored and every id is reported as set.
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
            // With nothing to bind, executing only clears the flags, after which
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
