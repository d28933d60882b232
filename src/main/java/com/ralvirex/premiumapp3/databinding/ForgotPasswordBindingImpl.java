/*
 * Finds the five forgot_password views by id and tracks one dirty flag, but binds no data. The id
 * table maps four ids to slots 1 to 4 of a five-slot array. Slot 0 is the RelativeLayout root,
 * which the parent stores as forgotPasswordBackground. The constructor maps the views, clears the
 * root tag, registers the binding on the root and marks it dirty, and executeBindings then only
 * resets the flag.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvirex.premiumapp3.R;

public class ForgotPasswordBindingImpl extends ForgotPasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These indexes must stay below the count 5 given to mapBindings in the constructor.
        sViewsWithIds.put(R.id.forgotTitle, 1);
        sViewsWithIds.put(R.id.forgotDescription, 2);
        sViewsWithIds.put(R.id.forgotEmail, 3);
        sViewsWithIds.put(R.id.forgotPasswordConfirm, 4);
    }

    public ForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots appear shuffled because the parent takes its fields alphabetically:
        // description is slot 2, email 3, background 0, confirm 4 and title 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.ralvirex.premiumapp3.ui.controls.CardViewEditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // There is no separate root field here: the root is forgotPasswordBackground, so its tag
        // is cleared through that field.
        this.forgotPasswordBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the one pending pass, because no variables exist.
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
        // Reports success for every id and ignores the value, since the layout has nothing to
        // bind.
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
            // Reset under the same lock as invalidateAll, so a concurrent invalidation is either
            // seen before this reset or sets the bit again after it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
