/*
 * Concrete binding for change_telephone: it finds all nine views once and hands them to the
 * superclass fields, keeping one dirty bit. No variables or observed fields exist, so
 * invalidateAll sets the bit and calls requestRebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class ChangeTelephoneBindingImpl extends ChangeTelephoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, which
        // has no entry, and slots 1 to 8 follow these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.telephoneTitle, 1);
        sViewsWithIds.put(R.id.changeTelephone, 2);
        sViewsWithIds.put(R.id.country, 3);
        sViewsWithIds.put(R.id.country_caret, 4);
        sViewsWithIds.put(R.id.int_dial_code, 5);
        sViewsWithIds.put(R.id.telephone, 6);
        sViewsWithIds.put(R.id.telephonePassword, 7);
        sViewsWithIds.put(R.id.change_telephone_confirm, 8);
    }

    public ChangeTelephoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 covers the root at slot 0 plus the highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChangeTelephoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts depend on slot order, not parameter order: changeTelephone comes from slot 2 and
        // changeTelephoneConfirm from slot 8, so an off-by-one here would put a view in the wrong
        // field or fail the cast, as with the Spinner in slot 3.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (android.widget.Spinner) bindings[3]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ralvirex.premiumapp3.ui.controls.CardViewEditText) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout tag on the root that mapBindings read; setRootTag then stores this
        // binding on the root so it can be found from that view.
        this.telephoneBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means a rebind is pending.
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
        // Ignores every variable id and value and reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the count is 0, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions here, so the rebind consists of clearing the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
