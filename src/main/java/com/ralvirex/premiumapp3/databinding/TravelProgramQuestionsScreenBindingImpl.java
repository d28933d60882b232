/*
 * Concrete binding for the travel program questions layout. A static table gives each view that
 * has an id a slot number, mapBindings fills an array of eight views from the root using that
 * table, and the private constructor hands the slots to the parent in its field order. The layout
 * has no variables or observed fields, so the dirty flag only moves between two states: pending
 * after construction or invalidateAll, and clear after executeBindings.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;

public class TravelProgramQuestionsScreenBindingImpl extends TravelProgramQuestionsScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view and the ids take slots 1 to 7, which is why mapBindings
        // is asked for eight entries; for example R.id.questions maps to 6, so bindings[6] becomes
        // the questions LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.white_cover, 1);
        sViewsWithIds.put(R.id.txtTravelProgramQuestionsTitleText, 2);
        sViewsWithIds.put(R.id.txtTravelProgramQuestionsDescriptionText, 3);
        sViewsWithIds.put(R.id.txtTravelProgramQuestionsBudgetText, 4);
        sViewsWithIds.put(R.id.travelProgramQuestions, 5);
        sViewsWithIds.put(R.id.questions, 6);
        sViewsWithIds.put(R.id.travel_program_confirm, 7);
    }

    public TravelProgramQuestionsScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TravelProgramQuestionsScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.travelProgramQuestionsScreen.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later; the
        // root's own plain tag was cleared just before.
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
