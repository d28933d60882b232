/*
 * Locates the fourteen views of fragment_call_booking_dialog by id, keeps one dirty flag and binds
 * no variables. The id table assigns slots 1 to 13, and mapBindings puts the FrameLayout root in
 * slot 0 of a fourteen-slot array. The parent stores that root as background. The constructor
 * clears the root tag, registers the binding on the root and calls invalidateAll. The scheduled
 * executeBindings only clears the flag.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvirex.premiumapp3.R;

public class FragmentCallBookingDialogBindingImpl extends FragmentCallBookingDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the layout's view order, from mainHolder at 1 to call_igo_phone_icon at 13.
        // Each must stay below the array size of 14 used in the constructor.
        sViewsWithIds.put(R.id.mainHolder, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
        sViewsWithIds.put(R.id.call_driver_layout, 4);
        sViewsWithIds.put(R.id.call_driver_icon, 5);
        sViewsWithIds.put(R.id.call_driver_phone_icon, 6);
        sViewsWithIds.put(R.id.call_office_layout, 7);
        sViewsWithIds.put(R.id.call_office_icon, 8);
        sViewsWithIds.put(R.id.call_office_txt, 9);
        sViewsWithIds.put(R.id.call_office_phone_icon, 10);
        sViewsWithIds.put(R.id.call_igo_layout, 11);
        sViewsWithIds.put(R.id.call_igo_txt, 12);
        sViewsWithIds.put(R.id.call_igo_phone_icon, 13);
    }

    public FragmentCallBookingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is the root plus the 13 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCallBookingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical order, so the slots look scattered. For
        // example, callDriverIcon comes second from slot 5, and callIgoLayout comes fifth from
        // slot 11.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root is stored in the parent's background field, so its tag is cleared through that
        // field before setRootTag links this binding to it.
        this.background.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because no variables exist; any nonzero value means a pass is
                // pending.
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
        // Returns true for any id and ignores the value, since nothing is bound.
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
            // Resets under the lock and writes no view, which ends the pending state seen by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
