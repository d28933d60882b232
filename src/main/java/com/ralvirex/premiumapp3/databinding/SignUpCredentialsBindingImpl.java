/*
 * Turns an inflated sign-up credentials view tree into a binding object. The public constructor
 * has mapBindings collect the views into a seven-slot array, and the private constructor casts
 * those slots into the typed fields of SignUpCredentialsBinding. The root RelativeLayout fills
 * slot 0 and becomes credentialsBackground. No variables or observables are bound, so the dirty
 * flag only records whether a rebind is pending.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class SignUpCredentialsBindingImpl extends SignUpCredentialsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots. Slot 0 is kept for the root, so six ids give the size 7
        // used by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.credentialsCheers, 1);
        sViewsWithIds.put(R.id.credentialsTitle, 2);
        sViewsWithIds.put(R.id.credentialsDescription, 3);
        sViewsWithIds.put(R.id.credentialsEmail, 4);
        sViewsWithIds.put(R.id.credentialsPassword, 5);
        sViewsWithIds.put(R.id.credentialsConfirm, 6);
    }

    public SignUpCredentialsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SignUpCredentialsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: credentialsConfirm sits
        // in slot 6 but is the third view passed.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.CardViewEditText) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.CardViewEditText) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.credentialsBackground.setTag(null);
        setRootTag(root);
        // The field initializer's all-ones value is replaced here by 0x1, so hasPendingBindings
        // stays true until the queued executeBindings clears it.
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
