/*
 * Fills LandingPageBinding's fields from an inflated landing_page tree. The id table assigns slots
 * 1 to 9, and mapBindings collects the matching views plus the root in slot 0 into a ten-slot
 * array. The constructor passes those slots to the base constructor. No data feeds the layout, so
 * the dirty flag only records whether a rebind is pending, and executeBindings just clears it.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class LandingPageBindingImpl extends LandingPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.landingTitle, 1);
        sViewsWithIds.put(R.id.landingEmail, 2);
        sViewsWithIds.put(R.id.txtForgottenEmail, 3);
        sViewsWithIds.put(R.id.landingPassword, 4);
        sViewsWithIds.put(R.id.forgottenPassword, 5);
        sViewsWithIds.put(R.id.landingPageConfirm, 6);
        sViewsWithIds.put(R.id.alternatively, 7);
        // The id is sign_up_container while the field is signUpContainer; the slot number, 8, is
        // what links them.
        sViewsWithIds.put(R.id.sign_up_container, 8);
        sViewsWithIds.put(R.id.sign_up, 9);
    }

    public LandingPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LandingPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked through: landingTitle is slot 1, and bindings[1] is the seventh view argument,
        // matching the base field order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[5]
            , (com.ralvirex.premiumapp3.ui.controls.CardViewEditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (com.ralvirex.premiumapp3.ui.controls.CardViewEditText) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // The root was stored as landingPageBackground, so its layout tag is cleared through that
        // field before setRootTag ties this binding to the root.
        this.landingPageBackground.setTag(null);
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
        // Reports every variable id as accepted while storing nothing, since this binding holds no
        // variables.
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
