/*
 * Concrete binding for the validation code layout. Ids for the title, description, code field,
 * resend row, timer, resend button and confirm card get slots 1 to 7, and slot 0 is the root. The
 * private constructor casts each slot to its view type in the parent's argument order. The root
 * RelativeLayout lands in the validationBackground field, whose tag is cleared before the binding
 * is attached to the root.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class ValidationCodeBindingImpl extends ValidationCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.validationTitle, 1);
        sViewsWithIds.put(R.id.validationDescription, 2);
        sViewsWithIds.put(R.id.validationCode, 3);
        sViewsWithIds.put(R.id.resendLayout, 4);
        sViewsWithIds.put(R.id.timer, 5);
        sViewsWithIds.put(R.id.resendCode, 6);
        sViewsWithIds.put(R.id.validationCodeConfirm, 7);
    }

    public ValidationCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ValidationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in its own argument order, not slot order: the resend button
        // from slot 6 comes first and the title from slot 1 comes last. The 0 is the count of
        // observed local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ralvirex.premiumapp3.ui.controls.CardViewEditText) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.validationBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is set under the lock and a rebind is then requested; a later
                // executeBindings clears the flag, and hasPendingBindings reports true until it
                // does.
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
