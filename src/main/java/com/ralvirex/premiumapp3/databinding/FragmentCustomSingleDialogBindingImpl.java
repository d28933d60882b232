/*
 * Finds the eleven views of fragment_custom_single_dialog by id and keeps its own private
 * reference to the FrameLayout root. It tracks one dirty flag and binds no variables. Eleven ids
 * take slots 1 to 11 of a twelve-slot array, and slot 0 is the root. The constructor clears the
 * root tag, registers the binding on the root and calls invalidateAll, and executeBindings only
 * resets the flag.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvirex.premiumapp3.R;

public class FragmentCustomSingleDialogBindingImpl extends FragmentCustomSingleDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The background view has its own id here and takes slot 1, so it is separate from the
        // root in slot 0.
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.mainHolder, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.titleTextView, 4);
        sViewsWithIds.put(R.id.message_scroll_view, 5);
        sViewsWithIds.put(R.id.messageTextView, 6);
        sViewsWithIds.put(R.id.editTextView, 7);
        sViewsWithIds.put(R.id.cancelButton, 8);
        sViewsWithIds.put(R.id.confirmButton, 9);
        sViewsWithIds.put(R.id.cancelIcon, 10);
        sViewsWithIds.put(R.id.confirmIcon, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentCustomSingleDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 covers the root plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCustomSingleDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameter order, not slot order. For example,
        // cancelIcon is third from slot 10, and titleTextView is last from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.mikepenz.iconics.view.IconicsTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // The root is held privately because no parent field refers to it; background is a
        // different view.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the single pending pass, since there are no variables.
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
        // Ignores the id and the value and reports success, because the layout declares nothing to
        // bind.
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
            // Only clears the flags, so after this hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
