/*
 * Implements the update_address_screen binding. Its real work is keeping the two included
 * stage_box bindings in step with this one. The static tables describe the view tree to
 * mapBindings: slot 0 is the root, slot 1 holds two includes placed in slots 2 and 3, and seven
 * id-mapped views take slots 4 to 10. Dirty bits 0x1 and 0x2 record changes reported by the pickup
 * and destination includes, and 0x4 marks a full invalidation. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to both includes, so the nested views refresh
 * together.
 */
package com.ralvirex.premiumapp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.ralvirex.premiumapp3.BR;
import com.ralvirex.premiumapp3.R;

public class UpdateAddressScreenBindingImpl extends UpdateAddressScreenBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// Eleven slots: the root, the address container, two includes and seven views with ids.
		sIncludes = new IncludedLayouts(11);
		sIncludes.setIncludes(1, 
			new String[] {"stage_box","stage_box"},
			new int[] {2,3},
			new int[] {R.layout.stage_box,
			 R.layout.stage_box});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.booking_screen, 4);
		sViewsWithIds.put(R.id.update_address_card, 5);
		sViewsWithIds.put(R.id.updateRecyclerView, 6);
		sViewsWithIds.put(R.id.location_pin_layout, 7);
		sViewsWithIds.put(R.id.set_on_map_card, 8);
		sViewsWithIds.put(R.id.set_on_map_icon, 9);
		sViewsWithIds.put(R.id.location_pin_text, 10);
	}
	// views
	@NonNull
	private final android.widget.RelativeLayout mboundView0;

	public UpdateAddressScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}
	private UpdateAddressScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Passing 2 as _localFieldCount reserves local field ids 0 and 1, which onFieldChange maps
		// to addPickup and addDestination.
		super(bindingComponent, root, 2
			, (com.ralvirex.premiumapp3.databinding.StageBoxBinding) bindings[3]
			, (com.ralvirex.premiumapp3.databinding.StageBoxBinding) bindings[2]
			, (android.widget.RelativeLayout) bindings[1]
			, (android.widget.LinearLayout) bindings[4]
			, (android.widget.LinearLayout) bindings[7]
			, (android.widget.TextView) bindings[10]
			, (com.google.android.material.card.MaterialCardView) bindings[8]
			, (com.mikepenz.iconics.view.IconicsTextView) bindings[9]
			, (com.google.android.material.card.MaterialCardView) bindings[5]
			, (androidx.recyclerview.widget.RecyclerView) bindings[6]
			);
		this.addressContainer.setTag(null);
		// The root RelativeLayout has no public field, so it is held here to clear its tag.
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigning instead of OR-ing drops any earlier include bits, which is fine
				// because both children are invalidated directly below.
				mDirtyFlags = 0x4L;
		}
		addPickup.invalidateAll();
		addDestination.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// A clean parent still reports pending work if either include has unbound changes.
		if (addPickup.hasPendingBindings()) {
			return true;
		}
		if (addDestination.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		addPickup.setLifecycleOwner(lifecycleOwner);
		addDestination.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeAddPickup((com.ralvirex.premiumapp3.databinding.StageBoxBinding) object, fieldId);
			case 1 :
				return onChangeAddDestination((com.ralvirex.premiumapp3.databinding.StageBoxBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeAddPickup(StageBoxBinding AddPickup, int fieldId) {
		switch (fieldId) {
			// Only a change of all properties is acted on. Any other fieldId returns false and
			// leaves the flags unchanged.
			case BR._all: {
				synchronized(this) {
						mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeAddDestination(StageBoxBinding AddDestination, int fieldId) {
		switch (fieldId) {
			case BR._all: {
				synchronized(this) {
						// Sets the destination bit, 0x2, leaving the pickup bit untouched. For
						// example, flags of 0x1 become 0x3.
						mDirtyFlags |= 0x2L;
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
		// Runs any pending bindings of each include in this same pass, pickup first.
		executeBindingsOn(addPickup);
		executeBindingsOn(addDestination);
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): addPickup
        flag 1 (0x2L): addDestination
        flag 2 (0x4L): null
    flag mapping end*/
}
