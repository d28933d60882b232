/*
 * Gives typed access to the location picker screen's views, among them an address EditText, a
 * progress bar, edit and location buttons, and a confirm card. A static table assigns fifteen ids
 * to slots 1 to 15. The public constructor has the data binding library collect the views into a
 * sixteen-slot array with the root in slot 0, and the private constructor casts them and hands
 * them to the parent class. The dirty flag is set to 1 at construction and cleared by the first
 * binding pass, which binds nothing else.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class LocationPickerScreenBindingImpl extends LocationPickerScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pickup_location, 1);
        sViewsWithIds.put(R.id.centre_view, 2);
        sViewsWithIds.put(R.id.current_location_graphic, 3);
        sViewsWithIds.put(R.id.background_layout, 4);
        sViewsWithIds.put(R.id.background_view, 5);
        sViewsWithIds.put(R.id.pick_address_card, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.txt_address, 8);
        sViewsWithIds.put(R.id.edit_address, 9);
        sViewsWithIds.put(R.id.loading_progress_bar, 10);
        sViewsWithIds.put(R.id.edit_btn, 11);
        sViewsWithIds.put(R.id.my_location, 12);
        sViewsWithIds.put(R.id.my_location_icon, 13);
        sViewsWithIds.put(R.id.location_picker_confirm, 14);
        sViewsWithIds.put(R.id.location_picker_confirm_txt, 15);
    }

    public LocationPickerScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the top slot, 15, plus slot 0 for the root FrameLayout. A new id needs a new slot
        // here and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LocationPickerScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. Slot 4
        // (background_layout) comes first as a LinearLayout and the root in slot 0 comes tenth, so
        // a view of the wrong type in any slot fails its cast with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.EditText) bindings[9]
            , (com.mikepenz.iconics.view.IconicsButton) bindings[11]
            , (android.widget.ProgressBar) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[0]
            , (com.ralvirex.premiumapp3.ui.controls.FloatingButton) bindings[12]
            , (com.mikepenz.iconics.view.IconicsButton) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // locationScreen is the root taken from slot 0. Its marker tag is cleared before
        // setRootTag stores this binding on the same view.
        this.locationScreen.setTag(null);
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
