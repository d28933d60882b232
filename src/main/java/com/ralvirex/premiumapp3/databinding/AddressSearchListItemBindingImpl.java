/*
 * Fills in AddressSearchListItemBinding from an inflated item view. The constructor has
 * mapBindings collect nine views by id into an array, passes eight of them to the superclass and
 * keeps slot 0 as the root LinearLayout. One long of dirty flags, guarded by this object's lock,
 * is set by invalidateAll and cleared by executeBindings. The layout declares no variables, so
 * executing bindings only resets the flags.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvirex.premiumapp3.R;

public class AddressSearchListItemBindingImpl extends AddressSearchListItemBinding {
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes read in the private constructor; for example,
        // icon_card at slot 3 becomes iconCard. Slot 0 is the root, which is why mapBindings is
        // asked for 9 slots for 8 ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 1);
        sViewsWithIds.put(R.id.icon_card_loader, 2);
        sViewsWithIds.put(R.id.icon_card, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.addressTextView, 5);
        sViewsWithIds.put(R.id.subAddressTextView, 6);
        sViewsWithIds.put(R.id.address_text_view_loader, 7);
        sViewsWithIds.put(R.id.sub_address_text_view_loader, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;    

    public AddressSearchListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AddressSearchListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order, so addressTextView
        // comes from slot 5 and rootView from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView) bindings[7]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // No variables exist for this layout, so the id and value are ignored.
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
