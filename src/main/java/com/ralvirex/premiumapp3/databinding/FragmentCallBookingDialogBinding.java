/*
 * Holds fourteen view references for fragment_call_booking_dialog. These are a FrameLayout
 * background, a CardView mainHolder, a content LinearLayout, a title, and three LinearLayout
 * groups for driver, office and igo. Each group has a phone IconicsTextView. The driver and office
 * groups also have a leading icon, and the office and igo groups have a TextView label. The
 * protected constructor sets each final field once from views a subclass has already found. The
 * inflate and bind statics return a binding from a LayoutInflater or from an inflated view. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated forms.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.mikepenz.iconics.view.IconicsTextView;

public abstract class FragmentCallBookingDialogBinding extends ViewDataBinding {
  /**
   * The Impl fills this from slot 0, so it is the layout's root.
   */
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final IconicsTextView callDriverIcon;

  @NonNull
  public final LinearLayout callDriverLayout;

  @NonNull
  public final IconicsTextView callDriverPhoneIcon;

  /**
   * Unlike the driver and office groups, this group has no leading icon field, only the label and
   * the phone icon.
   */
  @NonNull
  public final LinearLayout callIgoLayout;

  @NonNull
  public final IconicsTextView callIgoPhoneIcon;

  @NonNull
  public final TextView callIgoTxt;

  @NonNull
  public final IconicsTextView callOfficeIcon;

  @NonNull
  public final LinearLayout callOfficeLayout;

  @NonNull
  public final IconicsTextView callOfficePhoneIcon;

  @NonNull
  public final TextView callOfficeTxt;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CardView mainHolder;

  @NonNull
  public final TextView titleTextView;

  /**
   * The fourteen view parameters are in alphabetical order of field name. The Impl's casts must
   * follow that order, or views of the same type, such as the IconicsTextView icons, would
   * silently land in the wrong fields.
   */
  protected FragmentCallBookingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout background, IconicsTextView callDriverIcon,
      LinearLayout callDriverLayout, IconicsTextView callDriverPhoneIcon,
      LinearLayout callIgoLayout, IconicsTextView callIgoPhoneIcon, TextView callIgoTxt,
      IconicsTextView callOfficeIcon, LinearLayout callOfficeLayout,
      IconicsTextView callOfficePhoneIcon, TextView callOfficeTxt, LinearLayout content,
      CardView mainHolder, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.callDriverIcon = callDriverIcon;
    this.callDriverLayout = callDriverLayout;
    this.callDriverPhoneIcon = callDriverPhoneIcon;
    this.callIgoLayout = callIgoLayout;
    this.callIgoPhoneIcon = callIgoPhoneIcon;
    this.callIgoTxt = callIgoTxt;
    this.callOfficeIcon = callOfficeIcon;
    this.callOfficeLayout = callOfficeLayout;
    this.callOfficePhoneIcon = callOfficePhoneIcon;
    this.callOfficeTxt = callOfficeTxt;
    this.content = content;
    this.mainHolder = mainHolder;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static FragmentCallBookingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallBookingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the layout id. The result is cast to this abstract type, so the binding registered for
    // this layout must extend it.
    return ViewDataBinding.<FragmentCallBookingDialogBinding>inflateInternal(inflater, R.layout.fragment_call_booking_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCallBookingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that fills in the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallBookingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentCallBookingDialogBinding>inflateInternal(inflater, R.layout.fragment_call_booking_dialog, null, false, component);
  }

  @NonNull
  public static FragmentCallBookingDialogBinding bind(@NonNull View view) {
    // Supplies the default component so callers of bind need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallBookingDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on the root of a fragment_call_booking_dialog tree; the cast assumes that layout.
    return (FragmentCallBookingDialogBinding)bind(component, view, R.layout.fragment_call_booking_dialog);
  }
}
