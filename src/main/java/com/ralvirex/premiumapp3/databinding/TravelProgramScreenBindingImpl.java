/*
 * Implements the travel_program_screen binding. A static table maps three view ids to slots 1 to 3
 * of the array that mapBindings fills, with the root RelativeLayout in slot 0. The constructor
 * casts those slots into the parent's fields. The layout binds no variables, so the dirty-flag
 * methods only record whether a rebind was requested and then clear it.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralvirex.premiumapp3.R;

public class TravelProgramScreenBindingImpl extends TravelProgramScreenBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// These slot numbers must match the array indexes cast in the private constructor, and
		// slot 0 is left for the root view.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.travelProgramRecyclerView, 1);
		sViewsWithIds.put(R.id.white_cover, 2);
		sViewsWithIds.put(R.id.txtTravelProgramTitleText, 3);
	}

	public TravelProgramScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// A length of 4 covers the root plus the three id-mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private TravelProgramScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (androidx.recyclerview.widget.RecyclerView) bindings[1]
			, (android.widget.RelativeLayout) bindings[0]
			, (android.widget.TextView) bindings[3]
			, (android.view.View) bindings[2]
			);
		// Clears the tag the layout placed on the root once mapping has used it.
		this.travelProgramScreen.setTag(null);
		setRootTag(root);
		// Runs after the field initializer has set every dirty bit, replaces that value with the
		// single 0x1 bit and schedules the first binding pass.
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
		// Returns true for any variableId, although nothing is stored.
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Clearing the flags is the whole pass. Afterwards hasPendingBindings returns false
			// until invalidateAll runs again.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
