/*
 * Builds the payment method row binding by mapping the inflated tree into a 15-slot array. Slot 0
 * is the root and slots 1 to 14 come from the static id table. The slots are then cast into the
 * parent constructor's alphabetical argument order. The row has no variables, so the only state is
 * one dirty flag. The constructor's invalidateAll call sets it and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvirex.premiumapp3.R;

public class PaymentMethodListItemBindingImpl extends PaymentMethodListItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fourteen ids take slots 1 to 14, and slot 0 is the root, so mapBindings is given 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remove_background, 1);
        sViewsWithIds.put(R.id.remove_btn, 2);
        sViewsWithIds.put(R.id.default_background, 3);
        sViewsWithIds.put(R.id.default_btn, 4);
        sViewsWithIds.put(R.id.drag_card, 5);
        sViewsWithIds.put(R.id.card, 6);
        sViewsWithIds.put(R.id.card_select, 7);
        sViewsWithIds.put(R.id.paymentIcon, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.txtPaymentTitle, 10);
        sViewsWithIds.put(R.id.txtPaymentDescription, 11);
        sViewsWithIds.put(R.id.arrow, 12);
        sViewsWithIds.put(R.id.txtDefault, 13);
        sViewsWithIds.put(R.id.disabled, 14);
    }

    /**
     * Any nonzero value means a rebind is pending; the constructor's invalidateAll call replaces
     * the initial all-ones value with 1.
     */
    private long mDirtyFlags = -1L;

    public PaymentMethodListItemBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PaymentMethodListItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The root from slot 0 is the SwipeLayout passed as swipe, so it needs no entry in the id
        // table. The other arguments follow the parent's alphabetical order; for example, arrow
        // comes first from slot 12.
        super(bindingComponent, root, 0
                , (com.mikepenz.iconics.view.IconicsTextView) bindings[12]
                , (com.google.android.material.card.MaterialCardView) bindings[6]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[3]
                , (com.mikepenz.iconics.view.IconicsTextView) bindings[4]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[9]
                , (android.widget.FrameLayout) bindings[5]
                , (com.mikepenz.iconics.view.IconicsTextView) bindings[8]
                , (android.widget.FrameLayout) bindings[1]
                , (com.mikepenz.iconics.view.IconicsTextView) bindings[2]
                , (com.ralvirex.premiumapp3.ui.controls.SwipeLayout) bindings[0]
                , (com.mikepenz.iconics.view.IconicsTextView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
        );
        // Clearing the root's tag drops the layout tag used during mapping. setRootTag then stores
        // this binding on the root, and invalidateAll marks one pending rebind.
        this.swipe.setTag(null);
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
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
