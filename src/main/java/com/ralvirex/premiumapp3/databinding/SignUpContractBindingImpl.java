/*
 * Binds the sign-up contract layout in twelve slots: the root at 0 and eleven views found by id,
 * with no includes or observed fields. The public constructor lets mapBindings walk the tree, and
 * the private one casts each entry into the parent's fields and schedules the first pass.
 * executeBindings then only clears the dirty flag, which is read and written under the instance
 * lock.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class SignUpContractBindingImpl extends SignUpContractBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids fill slots 1 through 11: the heading, then two groups of layout, switch, title
        // and description, then the confirm card.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contractTitle, 1);
        sViewsWithIds.put(R.id.contractDescription, 2);
        sViewsWithIds.put(R.id.tos_layout, 3);
        sViewsWithIds.put(R.id.tosSwitch, 4);
        sViewsWithIds.put(R.id.tos_title, 5);
        sViewsWithIds.put(R.id.tosDescription, 6);
        sViewsWithIds.put(R.id.privacy_layout, 7);
        sViewsWithIds.put(R.id.privacySwitch, 8);
        sViewsWithIds.put(R.id.privacy_title, 9);
        sViewsWithIds.put(R.id.privacyDescription, 10);
        sViewsWithIds.put(R.id.contractConfirm, 11);
    }

    public SignUpContractBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SignUpContractBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, not the slots. For example, the second
        // argument is bindings[11], the confirm card, while the two SwitchCompat entries are
        // bindings[8] and bindings[4].
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.contractBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit for a full refresh. Any nonzero value, including the all-ones start,
                // means work is pending.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: nothing is observed.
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
