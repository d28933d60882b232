/*
 * Builds a booking-list stage binding from an inflated view tree. mapBindings fills seven slots,
 * with the root RelativeLayout in slot 0 and six id-bearing views in slots 1 to 6, and the private
 * constructor casts them into the StageBoxBookingListBinding fields. The root is kept privately as
 * mboundView0. With no variables bound, the dirty flag only tracks whether a rebind is queued.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class StageBoxBookingListBindingImpl extends StageBoxBookingListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // dot takes slot 1 and div slot 6; the array size 7 counts these six plus the root.
        sViewsWithIds.put(R.id.dot, 1);
        sViewsWithIds.put(R.id.dotHollow, 2);
        sViewsWithIds.put(R.id.dottedLine, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.address, 5);
        sViewsWithIds.put(R.id.div, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public StageBoxBookingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StageBoxBookingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in field order, not slot order: address is slot 5, div slot 6 and dot
        // slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (com.ralvirex.premiumapp3.ui.controls.DottedLine) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to that view.
        this.mboundView0.setTag(null);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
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
