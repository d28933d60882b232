/*
 * Wires the rate-booking dialog's views into the fields of FragmentRateBookingDialogBinding. A
 * static table maps each view id to a slot number, and mapBindings walks the inflated tree to fill
 * a slot array. The constructor then hands those slots to the base constructor in that
 * constructor's parameter order. No variables or observable fields feed the layout, so the dirty
 * flag only records whether a rebind is pending, and a rebind just clears it.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class FragmentRateBookingDialogBindingImpl extends FragmentRateBookingDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 14 with no gaps. Slot 0 is reserved for the root view, which
        // mapBindings finds by its layout tag rather than by id. Adding a view here means raising
        // the count of 15 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainHolder, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.driverImageContainer, 3);
        sViewsWithIds.put(R.id.driverImage, 4);
        sViewsWithIds.put(R.id.driverImageLoading, 5);
        sViewsWithIds.put(R.id.titleTextView, 6);
        sViewsWithIds.put(R.id.bookingRating, 7);
        sViewsWithIds.put(R.id.star_1, 8);
        sViewsWithIds.put(R.id.star_2, 9);
        sViewsWithIds.put(R.id.star_3, 10);
        sViewsWithIds.put(R.id.star_4, 11);
        sViewsWithIds.put(R.id.star_5, 12);
        sViewsWithIds.put(R.id.confirmButton, 13);
        sViewsWithIds.put(R.id.close, 14);
    }

    public FragmentRateBookingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentRateBookingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by the number fixed in the table, so the argument order here
        // decides which field gets which view. For example, R.id.star_1 sits in slot 8, and
        // bindings[8] is the tenth view argument. The five stars share one type, so swapping two
        // of them would still compile.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag the layout put on the root, then setRootTag stores this binding on the
        // root view.
        this.background.setTag(null);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag; no view property is set here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
