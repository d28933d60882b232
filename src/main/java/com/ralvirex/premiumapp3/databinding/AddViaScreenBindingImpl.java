/*
 * Connects the add_via_screen layout, including an included add_via_top_frame whose own binding is
 * nested inside this one. The static tables tell mapBindings which views and which include to
 * collect into seven slots. The constructor hands these slots to the superclass with one observed
 * field. Invalidation, pending checks, lifecycle owner and executeBindings each forward to the
 * nested binding, and change notices from it set a dirty bit here.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.View;

import com.ralvirex.premiumapp3.BR;
import com.ralvirex.premiumapp3.R;

public class AddViaScreenBindingImpl extends AddViaScreenBinding   {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has seven slots. setIncludes says the view in slot 1 holds one include,
        // add_via_top_frame, whose binding goes to slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"add_via_top_frame"},
            new int[] {2},
            new int[] {com.ralvirex.premiumapp3.R.layout.add_via_top_frame});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.via_bottom_frame, 3);
        sViewsWithIds.put(R.id.warning_title, 4);
        sViewsWithIds.put(R.id.warning_desc, 5);
        sViewsWithIds.put(R.id.via_graphic, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AddViaScreenBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AddViaScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the nested top frame, observed as field 0; bindings[2]
        // holds its binding object rather than a view.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.ralvirex.premiumapp3.databinding.AddViaTopFrameBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The root and slot 1, which hosts the include, both have their tags cleared before the
        // root is tagged with this binding.
        this.bookingScreen.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit. The call below repeats the invalidation on the nested
                // binding so both are rebound.
                mDirtyFlags = 0x2L;
        }
        viaTopFrame.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, even when this binding's own flags are
        // clear.
        if (viaTopFrame.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the nested binding on the same lifecycle owner as this one.
        viaTopFrame.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variables are declared here, so the id and value are not stored and every id reports
        // true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the top frame, matching the local field count of 1 passed to the
                // superclass.
                return onChangeViaTopFrame((com.ralvirex.premiumapp3.databinding.AddViaTopFrameBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViaTopFrame(com.ralvirex.premiumapp3.databinding.AddViaTopFrameBinding ViaTopFrame, int fieldId) {
        switch (fieldId) {
            // A change notice for the whole nested binding sets bit 0x1 and returns true; any
            // other field id is ignored. For example, after invalidateAll the flags are 0x2, and
            // such a notice makes them 0x3.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The nested binding's pending work runs after the flags are cleared, so a bit set during
        // that run is kept for the next pass.
        executeBindingsOn(viaTopFrame);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viaTopFrame
        flag 1 (0x2L): null
    flag mapping end*/
}
