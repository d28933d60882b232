/*
 * Holds the eleven views of fragment_custom_single_dialog. These are a background, a CardView
 * mainHolder with a content LinearLayout, a title, and a ScrollView around a message TextView. It
 * also holds an EditText, and cancel and confirm TextViews, each with its own IconicsTextView
 * icon. The protected constructor assigns each final field once from views a subclass has located.
 * The inflate and bind statics produce a binding from an inflater or from an existing tree. The
 * overloads without a component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * ones.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.mikepenz.iconics.view.IconicsTextView;

public abstract class FragmentCustomSingleDialogBinding extends ViewDataBinding {
  /**
   * In this layout background is an inner view with its own id in slot 1, not the root. The root
   * is kept privately by the Impl.
   */
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final TextView cancelButton;

  /**
   * The icon is a field separate from cancelButton, so changing the button's text or state leaves
   * this icon untouched.
   */
  @NonNull
  public final IconicsTextView cancelIcon;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final IconicsTextView confirmIcon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText editTextView;

  @NonNull
  public final CardView mainHolder;

  /**
   * The field is named messageScrollView, but the id it is found by is message_scroll_view.
   */
  @NonNull
  public final ScrollView messageScrollView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The eleven view parameters are in alphabetical order of field name. Any subclass must cast its
   * slots in this order, which matters most for the four TextView parameters, whose casts would
   * all succeed even if they were swapped.
   */
  protected FragmentCustomSingleDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout background, TextView cancelButton,
      IconicsTextView cancelIcon, TextView confirmButton, IconicsTextView confirmIcon,
      LinearLayout content, EditText editTextView, CardView mainHolder,
      ScrollView messageScrollView, TextView messageTextView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.cancelButton = cancelButton;
    this.cancelIcon = cancelIcon;
    this.confirmButton = confirmButton;
    this.confirmIcon = confirmIcon;
    this.content = content;
    this.editTextView = editTextView;
    this.mainHolder = mainHolder;
    this.messageScrollView = messageScrollView;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static FragmentCustomSingleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: attachToRoot chooses whether the new tree is added to root or
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomSingleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the layout id, so the binding created must be a subclass of this type for the cast to
    // hold.
    return ViewDataBinding.<FragmentCustomSingleDialogBinding>inflateInternal(inflater, R.layout.fragment_custom_single_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomSingleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomSingleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<FragmentCustomSingleDialogBinding>inflateInternal(inflater, R.layout.fragment_custom_single_dialog, null, false, component);
  }

  @NonNull
  public static FragmentCustomSingleDialogBinding bind(@NonNull View view) {
    // Supplies the default component for callers that have only a view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomSingleDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Assumes view is the root of a fragment_custom_single_dialog tree.
    return (FragmentCustomSingleDialogBinding)bind(component, view, R.layout.fragment_custom_single_dialog);
  }
}
