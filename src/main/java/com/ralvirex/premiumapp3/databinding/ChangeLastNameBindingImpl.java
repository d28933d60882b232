/*
 * Concrete binding for change_last_name: it finds the layout's views once, passes them to the
 * superclass fields, and tracks one dirty bit. There are no variables or observed fields, so
 * invalidateAll sets the bit, requestRebind schedules executeBindings, executeBindings clears it,
 * and hasPendingBindings reports whether it is still set.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class ChangeLastNameBindingImpl extends ChangeLastNameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each view id a slot in the array mapBindings fills. Slot 0 holds the root, which
        // has no entry, and the private constructor reads slots 1 to 4 by these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lastNameTitle, 1);
        sViewsWithIds.put(R.id.changeLastName, 2);
        sViewsWithIds.put(R.id.lastNamePassword, 3);
        sViewsWithIds.put(R.id.change_last_name_confirm, 4);
    }

    public ChangeLastNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 5 covers slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChangeLastNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralvirex.premiumapp3.ui.controls.CardViewEditText) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.CardViewEditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Removes the layout tag that mapBindings used on the root, and setRootTag then records
        // this binding on that view.
        this.nameBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough here; any nonzero value counts as a pending rebind.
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
        // Every variable id is ignored and reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing observed, so this never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so executing only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
