/*
 * Builds the navigation drawer binding by mapping the inflated tree into a 19-slot array. Slot 0
 * holds the root RelativeLayout and slots 1 to 18 hold the views listed in the static id table.
 * The slots are then cast into the parent constructor's alphabetical argument order. No variables
 * or observable fields exist, so one dirty flag is the only state. invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * still set.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvirex.premiumapp3.R;

public class NavigationDrawerBindingImpl extends NavigationDrawerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 18 cover every view with an id, and slot 0 is kept for the root, which is why
        // 19 is passed to mapBindings. Adding a view to the layout means adding an entry here,
        // raising that count, and passing the new slot in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawer_card, 1);
        sViewsWithIds.put(R.id.navigationBackground, 2);
        sViewsWithIds.put(R.id.user_info, 3);
        sViewsWithIds.put(R.id.user_info_image_container, 4);
        sViewsWithIds.put(R.id.user_info_image, 5);
        sViewsWithIds.put(R.id.user_info_image_blank, 6);
        sViewsWithIds.put(R.id.name_bar, 7);
        sViewsWithIds.put(R.id.user_first_name, 8);
        sViewsWithIds.put(R.id.view_profile, 9);
        sViewsWithIds.put(R.id.left_Drawer, 10);
        sViewsWithIds.put(R.id.about_company_layout, 11);
        sViewsWithIds.put(R.id.about_company, 12);
        sViewsWithIds.put(R.id.igo_icon, 13);
        sViewsWithIds.put(R.id.btn_bar, 14);
        sViewsWithIds.put(R.id.btnSignOut, 15);
        sViewsWithIds.put(R.id.btnCallUs, 16);
        sViewsWithIds.put(R.id.appVersion, 17);
        sViewsWithIds.put(R.id.drawer_shadow, 18);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public NavigationDrawerBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private NavigationDrawerBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Casts follow the parent's alphabetical field order, not slot order. For example, the
        // first argument, aboutCompany, comes from slot 12, and the seventh, drawerCard, comes
        // from slot 1.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[17]
                , (android.widget.LinearLayout) bindings[14]
                , (com.mikepenz.iconics.view.IconicsTextView) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (com.google.android.material.card.MaterialCardView) bindings[1]
                , (android.view.View) bindings[18]
                , (android.widget.ImageView) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (com.google.android.material.card.MaterialCardView) bindings[4]
                , (android.widget.TextView) bindings[9]
        );
        // The root RelativeLayout is held privately. Its tag is cleared and setRootTag is called
        // before invalidateAll, so the binding is attached to the root before any rebind is
        // requested.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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

    /**
     * There are no values to copy into views, so this only clears the flag set by invalidateAll,
     * which makes hasPendingBindings return false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
