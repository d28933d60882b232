/*
 * Builds a telephone binding from an inflated view tree. mapBindings collects nine slots, with the
 * root RelativeLayout in slot 0 and eight id-bearing views in slots 1 to 8, and the private
 * constructor casts them into TelephoneBinding's fields. Because the root is itself the public
 * telephoneBackground field, no private root field is kept. No variables are bound, so rebinding
 * only clears the dirty flag.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class TelephoneBindingImpl extends TelephoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this list's order; eight ids plus the root slot make the size 9.
        sViewsWithIds.put(R.id.telephoneTitle, 1);
        sViewsWithIds.put(R.id.telephoneDescription, 2);
        sViewsWithIds.put(R.id.telephoneCountryContainer, 3);
        sViewsWithIds.put(R.id.country, 4);
        sViewsWithIds.put(R.id.country_caret, 5);
        sViewsWithIds.put(R.id.int_dial_code, 6);
        sViewsWithIds.put(R.id.telephone, 7);
        sViewsWithIds.put(R.id.telephone_confirm, 8);
    }

    public TelephoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TelephoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in field order: country comes from slot 4, telephoneBackground from slot
        // 0 and telephoneTitle from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[4]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // telephoneBackground is the root, so this clears the root's tag before setRootTag stores
        // the binding there.
        this.telephoneBackground.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and queues the first rebind.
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
