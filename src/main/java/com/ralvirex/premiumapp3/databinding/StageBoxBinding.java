/*
 * Exposes the fourteen views of a stage box layout as final fields, set once by the concrete
 * subclass through the protected constructor. Callers get an instance through the inflate or bind
 * factories. The non-deprecated ones fetch DataBindingUtil's default component and forward to the
 * deprecated ones, which hand R.layout.stage_box to the library.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsTextView;
import com.ralvirex.premiumapp3.ui.controls.DottedLine;
import com.ralvirex.premiumapp3.ui.controls.RippleBackground;

/**
 * Typed view holder for R.layout.stage_box, one stage (pickup, via or destination) of a journey.
 */
public abstract class StageBoxBinding extends ViewDataBinding {
  @NonNull
  public final IconicsTextView addViaIcon;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View div;

  @NonNull
  public final DottedLine dottedLine;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final View moveDiv;

  @NonNull
  public final IconicsTextView moveIcon;

  @NonNull
  public final IconicsTextView removeViaIcon;

  /**
   * A RippleBackground view, not a boolean; the related views are selectedBox and unselected.
   */
  @NonNull
  public final RippleBackground selected;

  @NonNull
  public final View selectedBox;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final View unselected;

  /**
   * Parameters are in alphabetical order of field name. The subclass must pass views in exactly
   * this order, because several share the type View or IconicsTextView and a swap would still
   * compile.
   */
  protected StageBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconicsTextView addViaIcon, MaterialCardView card, RelativeLayout container, View div,
      DottedLine dottedLine, EditText editAddress, View moveDiv, IconicsTextView moveIcon,
      IconicsTextView removeViaIcon, RippleBackground selected, View selectedBox, TextView title,
      TextView txtAddress, View unselected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addViaIcon = addViaIcon;
    this.card = card;
    this.container = container;
    this.div = div;
    this.dottedLine = dottedLine;
    this.editAddress = editAddress;
    this.moveDiv = moveDiv;
    this.moveIcon = moveIcon;
    this.removeViaIcon = removeViaIcon;
    this.selected = selected;
    this.selectedBox = selectedBox;
    this.title = title;
    this.txtAddress = txtAddress;
    this.unselected = unselected;
  }

  @NonNull
  public static StageBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StageBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StageBoxBinding>inflateInternal(inflater, R.layout.stage_box, root, attachToRoot, component);
  }

  @NonNull
  public static StageBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StageBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned root view unattached.
    return ViewDataBinding.<StageBoxBinding>inflateInternal(inflater, R.layout.stage_box, null, false, component);
  }

  public static StageBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StageBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding made for R.layout.stage_box.
    return (StageBoxBinding)bind(component, view, R.layout.stage_box);
  }
}
