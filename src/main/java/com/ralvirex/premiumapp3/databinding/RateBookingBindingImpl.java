/*
 * Builds the booking rating screen's binding. Thirteen view ids map to slots 1 to 13, and the data
 * binding library fills a fourteen-slot array with the RelativeLayout root in slot 0. The private
 * constructor casts each slot into the parent's fourteen fields, among them five star animations,
 * a ChipCloud, a message EditText and two cards. No expressions are bound, so the dirty flag only
 * marks whether the single binding pass has run.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class RateBookingBindingImpl extends RateBookingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtRatingTitleText, 1);
        sViewsWithIds.put(R.id.bookingRating, 2);
        // star_1 to star_5 take slots 3 to 7 and reach the parent in that order as five
        // LottieAnimationView arguments.
        sViewsWithIds.put(R.id.star_1, 3);
        sViewsWithIds.put(R.id.star_2, 4);
        sViewsWithIds.put(R.id.star_3, 5);
        sViewsWithIds.put(R.id.star_4, 6);
        sViewsWithIds.put(R.id.star_5, 7);
        sViewsWithIds.put(R.id.rating_name, 8);
        sViewsWithIds.put(R.id.rating_description, 9);
        sViewsWithIds.put(R.id.chip_cloud, 10);
        sViewsWithIds.put(R.id.message, 11);
        sViewsWithIds.put(R.id.message_txt, 12);
        sViewsWithIds.put(R.id.confirm, 13);
    }

    public RateBookingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the top slot, 13, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RateBookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the parent's, not slot order. bookingRating from slot 2 comes first as
        // a LinearLayout, and the root from slot 0 comes sixth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.ralvirex.chipcloud.ChipCloud) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // rateBookingScreen is the root from slot 0. Its marker tag is cleared before setRootTag
        // stores this binding there.
        this.rateBookingScreen.setTag(null);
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
        // True from invalidateAll until executeBindings resets the flag. The lock matches the one
        // around each write.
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
