/*
 * Builds the concrete binding for booking_list_screen. It walks the inflated tree once, puts each
 * view with a known id into a numbered slot, and hands the slots to the parent constructor.
 * executeBindings writes nothing to the views, so the dirty-flag cycle only marks and clears
 * state. invalidateAll sets a bit and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether the flag is still nonzero.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class BookingListScreenBindingImpl extends BookingListScreenBinding {

    /**
     * No included layouts are declared, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view,
        // so the ids use 1 to 15 and the array size passed to mapBindings is 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresher, 1);
        sViewsWithIds.put(R.id.tab_contents, 2);
        sViewsWithIds.put(R.id.booking_list_no_entries_upcoming, 3);
        sViewsWithIds.put(R.id.booking_list_no_entries_completed, 4);
        sViewsWithIds.put(R.id.completed_no_entries_image, 5);
        sViewsWithIds.put(R.id.booking_list_entries_error, 6);
        sViewsWithIds.put(R.id.booking_list_recycler_view, 7);
        sViewsWithIds.put(R.id.top_layout, 8);
        sViewsWithIds.put(R.id.header, 9);
        sViewsWithIds.put(R.id.booking_list_title, 10);
        sViewsWithIds.put(R.id.tab_container, 11);
        sViewsWithIds.put(R.id.tab_manager, 12);
        sViewsWithIds.put(R.id.booking_list_coming_up, 13);
        sViewsWithIds.put(R.id.booking_list_completed, 14);
        sViewsWithIds.put(R.id.shadow, 15);
    }

    public BookingListScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[16] filled from the tree. For example, the view with id
        // R.id.refresher lands in slot 1 and is later cast to SwipeRefreshLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BookingListScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. The casts follow the parent constructor's
        // parameter order, not slot order: the first parameter, bookingListComingUp, takes slot
        // 13. Adding a view means adding an id entry above and a cast here at the matching
        // position. A cast to the wrong type fails with ClassCastException when the binding is
        // built.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabItem) bindings[13]
            , (com.google.android.material.tabs.TabItem) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            );
        // The root gets no layout tag. setRootTag then ties this binding to the root view so the
        // binding can be found from that view.
        this.mainContainer.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with a single bit. Any nonzero value counts
                // as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes in invalidateAll and executeBindings, so it
            // never sees a half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step, and no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
