/*
 * Holds typed references to the six views of the name-entry layout and tracks one pending-rebind
 * flag; the layout has no data variables. A static table gives each view id an array slot, and the
 * constructor fills those slots from the inflated tree and passes them to the parent. The
 * constructor's invalidateAll call marks the binding dirty and schedules a rebind. executeBindings
 * only clears that flag, so hasPendingBindings turns false once the scheduled pass has run.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvirex.premiumapp3.R;

public class NameBindingImpl extends NameBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must match the bindings indexes read in the private constructor. Slot 0 is
        // kept for the root, so the size passed to mapBindings is one more than the highest slot:
        // 5 + 1 = 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nameTitle, 1);
        sViewsWithIds.put(R.id.nameDescription, 2);
        sViewsWithIds.put(R.id.nameFirstName, 3);
        sViewsWithIds.put(R.id.nameLastName, 4);
        sViewsWithIds.put(R.id.nameConfirm, 5);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with the
     * single bit 1.
     */
    private long mDirtyFlags = -1L;

    public NameBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NameBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (com.google.android.material.card.MaterialCardView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (com.ralvirex.premiumapp3.ui.controls.CardViewEditText) bindings[3]
                , (com.ralvirex.premiumapp3.ui.controls.CardViewEditText) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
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
