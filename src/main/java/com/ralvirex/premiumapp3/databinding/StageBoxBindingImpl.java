/*
 * Builds a stage box binding from an inflated view tree. mapBindings places the root FrameLayout
 * in slot 0 and the fourteen id-bearing views in slots 1 to 14, and the private constructor casts
 * each slot into the matching StageBoxBinding field. The root has no public field and is held as
 * mboundView0. No variables or observable fields exist, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear a single dirty flag.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class StageBoxBindingImpl extends StageBoxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered in the order listed here, not in field order. The 14 ids plus the
        // root slot give the size 15 passed to mapBindings.
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.selected, 3);
        sViewsWithIds.put(R.id.selectedBox, 4);
        sViewsWithIds.put(R.id.unselected, 5);
        sViewsWithIds.put(R.id.dottedLine, 6);
        sViewsWithIds.put(R.id.moveIcon, 7);
        sViewsWithIds.put(R.id.moveDiv, 8);
        sViewsWithIds.put(R.id.add_via_icon, 9);
        sViewsWithIds.put(R.id.removeViaIcon, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.txtAddress, 12);
        sViewsWithIds.put(R.id.editAddress, 13);
        sViewsWithIds.put(R.id.div, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public StageBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private StageBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in field order: addViaIcon comes first but from slot 9, card from slot 1
        // and div from slot 14. Reordering the id table without updating these indexes would put
        // views into the wrong fields or fail a cast.
        super(bindingComponent, root, 0
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[14]
            , (com.ralvirex.premiumapp3.ui.controls.DottedLine) bindings[6]
            , (android.widget.EditText) bindings[13]
            , (android.view.View) bindings[8]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[7]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[10]
            , (com.ralvirex.premiumapp3.ui.controls.RippleBackground) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag with 0x1 and queues the first rebind; until it
        // runs, hasPendingBindings reports true.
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
