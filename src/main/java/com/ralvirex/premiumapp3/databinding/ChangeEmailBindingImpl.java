/*
 * Gives typed access to the change-email screen's views. A static table maps four view ids to
 * slots in an array. The public constructor has the data binding library fill that five-slot array
 * from the inflated tree, and the private constructor passes each slot to the parent class's
 * fields. Nothing is bound by expression, so every rebind pass only clears the dirty flag.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class ChangeEmailBindingImpl extends ChangeEmailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The number is the view's slot in the bindings array. Slot 0 is reserved for the root, so
        // emailTitle in slot 1 reaches the parent as the TextView argument.
        sViewsWithIds.put(R.id.emailTitle, 1);
        sViewsWithIds.put(R.id.changeEmail, 2);
        sViewsWithIds.put(R.id.emailPassword, 3);
        sViewsWithIds.put(R.id.change_email_confirm, 4);
    }

    public ChangeEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the highest slot, 4, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChangeEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralvirex.premiumapp3.ui.controls.CardViewEditText) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.CardViewEditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tag that marked the root during mapping, before setRootTag stores this
        // binding on it so DataBindingUtil.getBinding can find it.
        this.nameBackground.setTag(null);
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
        return true;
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
