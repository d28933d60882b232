/*
 * Builds the meeting point screen binding. Nine view ids map to slots 1 to 9, and the data binding
 * library fills a ten-slot array with the root in slot 0. The private constructor casts every slot
 * into the parent's ten fields. No expressions are bound, so each binding pass only resets the
 * dirty flag that invalidateAll sets.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class MeetingPointScreenBindingImpl extends MeetingPointScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // location_map takes slot 1 and becomes the fifth parent argument, a FrameLayout. Slot
        // numbers and argument order are independent.
        sViewsWithIds.put(R.id.location_map, 1);
        sViewsWithIds.put(R.id.pickup_location, 2);
        sViewsWithIds.put(R.id.currentLocationGraphic, 3);
        sViewsWithIds.put(R.id.meeting_footer, 4);
        sViewsWithIds.put(R.id.bottomSheetBackground, 5);
        sViewsWithIds.put(R.id.txtPopularName, 6);
        sViewsWithIds.put(R.id.txtMeetingInstructions, 7);
        sViewsWithIds.put(R.id.listMeetingPoints, 8);
        sViewsWithIds.put(R.id.confirm, 9);
    }

    public MeetingPointScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers slots 0 to 9. Adding a view id needs a new slot here and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MeetingPointScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // meetingPointScreen is the root from slot 0, so its marker tag is cleared before
        // setRootTag stores this binding there.
        this.meetingPointScreen.setTag(null);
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
        // Accepts any variable id and stores nothing, since no field here holds a bound variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0 nothing is observed, so no change can dirty
        // this binding.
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
