/*
 * Concrete binding for about_screen. A static table maps sixteen view IDs to slots 1 to 16 in an
 * array of views. mapBindings fills that array from the inflated tree, with slot 0 for the root
 * RelativeLayout, and the array entries are passed to the parent constructor. The layout has no
 * variables and no observed fields, so the dirty flag only tracks whether a first binding pass is
 * still pending, and executeBindings just clears it.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class AboutScreenBindingImpl extends AboutScreenBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The key is a view resource ID and the value is its slot in the bindings array; for
        // example, about_top_frame goes to slot 1 and view_credits to slot 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_top_frame, 1);
        sViewsWithIds.put(R.id.appTitle, 2);
        sViewsWithIds.put(R.id.address, 3);
        sViewsWithIds.put(R.id.twitter, 4);
        sViewsWithIds.put(R.id.facebook, 5);
        sViewsWithIds.put(R.id.website, 6);
        sViewsWithIds.put(R.id.phone, 7);
        sViewsWithIds.put(R.id.email, 8);
        sViewsWithIds.put(R.id.igo_container, 9);
        sViewsWithIds.put(R.id.view_igo, 10);
        sViewsWithIds.put(R.id.about_bottom_frame, 11);
        sViewsWithIds.put(R.id.about_bg, 12);
        sViewsWithIds.put(R.id.links, 13);
        sViewsWithIds.put(R.id.view_privacy_policy, 14);
        sViewsWithIds.put(R.id.view_tos, 15);
        sViewsWithIds.put(R.id.view_credits, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AboutScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: slot 0 for the root plus the sixteen slots in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AboutScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices here follow the parent constructor's parameter order, not the slot order.
        // For example, aboutBg comes first but reads slot 12. The 0 means no observable fields are
        // watched.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.flexbox.FlexboxLayout) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.Button) bindings[16]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            );
        // Clearing the root's tag, then calling setRootTag, marks the root as owned by this
        // binding so a later bind on it can find this instance.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is enough because the layout has nothing bound to data. Setting it
                // and calling requestRebind schedules a pass, which executeBindings then clears.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                // The layout declares no variables, so nothing is stored and any ID is accepted.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions in the layout, a binding pass only resets the dirty flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
