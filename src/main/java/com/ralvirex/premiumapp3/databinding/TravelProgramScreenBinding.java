/*
 * Gives typed access to the views of the travel_program_screen layout: a RecyclerView, the
 * RelativeLayout around it, a title TextView and a View named whiteCover. Callers get an instance
 * from an inflate overload, which inflates R.layout.travel_program_screen, or from bind, which
 * wraps a view already built from that layout. The TravelProgramScreenBindingImpl subclass finds
 * the views and passes them to the constructor, which stores them in final fields that never
 * change afterwards.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.R;

public abstract class TravelProgramScreenBinding extends ViewDataBinding {

	public final androidx.recyclerview.widget.RecyclerView travelProgramRecyclerView;

	public final RelativeLayout travelProgramScreen;

	public final TextView txtTravelProgramTitleText;

	public final View whiteCover;

	/**
	 * Receives views already found by the subclass and stores each in its final field.
	 * _localFieldCount tells ViewDataBinding how many observable fields to track, and the subclass
	 * passes 0 for this layout.
	 */
	protected TravelProgramScreenBinding(Object _bindingComponent, View _root,
			int _localFieldCount, RecyclerView travelProgramRecyclerView,
			RelativeLayout travelProgramScreen, TextView txtTravelProgramTitleText,
			View whiteCover) {
		super(_bindingComponent, _root, _localFieldCount);
		this.travelProgramRecyclerView = travelProgramRecyclerView;
		this.travelProgramScreen = travelProgramScreen;
		this.txtTravelProgramTitleText = txtTravelProgramTitleText;
		this.whiteCover = whiteCover;
	}

	@NonNull
	public static TravelProgramScreenBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		// Looks up the default DataBindingComponent and forwards to the four-argument overload, so
		// both public paths inflate through the same call.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static TravelProgramScreenBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		// With attachToRoot false, root only supplies layout parameters and the inflated view is
		// not added to it. With true, the view is added to root.
		return inflateInternal(inflater, R.layout.travel_program_screen, root,
				attachToRoot, component);
	}

	@NonNull
	public static TravelProgramScreenBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static TravelProgramScreenBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Passes a null parent and false, so the inflated root gets no parent layout parameters
		// and stays detached until the caller adds it.
		return inflateInternal(inflater, R.layout.travel_program_screen, null,
				false, component);
	}

	@NonNull
	public static TravelProgramScreenBinding bind(
			@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static TravelProgramScreenBinding bind(
			@NonNull View view, @Nullable Object component) {
		// The cast assumes view is the root of a travel_program_screen inflation.
		return (TravelProgramScreenBinding) bind(component, view, R.layout.travel_program_screen);
	}
}
