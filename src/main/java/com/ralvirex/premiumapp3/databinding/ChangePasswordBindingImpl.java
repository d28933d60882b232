/*
 * Concrete binding for change_password: it collects the layout's views once into the superclass
 * fields and keeps one dirty bit. No variables or observed fields exist, so invalidateAll sets the
 * bit and calls requestRebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class ChangePasswordBindingImpl extends ChangePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the array mapBindings fills. Slot 0 is the root with no
        // entry, and slots 1 to 5 follow these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.passwordTitle, 1);
        sViewsWithIds.put(R.id.oldPassword, 2);
        sViewsWithIds.put(R.id.newPassword, 3);
        sViewsWithIds.put(R.id.confirmPassword, 4);
        sViewsWithIds.put(R.id.change_password_confirm, 5);
    }

    public ChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers the root at slot 0 and the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the superclass parameters; for example
        // changePasswordConfirm, the first parameter, comes from slot 5, and oldPassword from slot
        // 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.ralvirex.premiumapp3.ui.controls.CardViewEditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ralvirex.premiumapp3.ui.controls.CardViewEditText) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.CardViewEditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout tag mapBindings read on the root, after which setRootTag stores this
        // binding on the root view.
        this.nameBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and any nonzero value means bindings are pending.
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
        // Accepts any variable id without storing the value and always returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate; clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
