/*
 * Holds typed, non-null references to the thirteen views of the profile_image layout and offers
 * static factories that produce them. Each inflate overload builds a new tree from
 * R.layout.profile_image, and bind wraps a tree that is already inflated; both delegate to
 * ViewDataBinding helpers, which create the concrete subclass. That subclass finds every view and
 * passes it to the protected constructor, so all fields are set before a binding reaches the
 * caller.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.view.IconicsTextView;

/**
 * Declares only fields and factories, and is abstract; the subclass owns the view lookup and the
 * rebinding state.
 */
public abstract class ProfileImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView lookingGood;

  @NonNull
  public final IconicsTextView profileAddIcon;

  @NonNull
  public final MaterialCardView profileAddImage;

  @NonNull
  public final RelativeLayout profileBackground;

  @NonNull
  public final Button profileChangeImage;

  @NonNull
  public final LinearLayout profileConfirmContainer;

  @NonNull
  public final TextView profileDescription;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final MaterialCardView profileImageConfirm;

  @NonNull
  public final RelativeLayout profileImageLayout;

  @NonNull
  public final Button profileSkip;

  @NonNull
  public final TextView profileTitle;

  @NonNull
  public final TextView thumbsUp;

  /**
   * Stores each view passed by the subclass in the field of the same name; since the fields are
   * final, they cannot be replaced later.
   */
  protected ProfileImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lookingGood, IconicsTextView profileAddIcon, MaterialCardView profileAddImage,
      RelativeLayout profileBackground, Button profileChangeImage,
      LinearLayout profileConfirmContainer, TextView profileDescription, ImageView profileImage,
      MaterialCardView profileImageConfirm, RelativeLayout profileImageLayout, Button profileSkip,
      TextView profileTitle, TextView thumbsUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lookingGood = lookingGood;
    this.profileAddIcon = profileAddIcon;
    this.profileAddImage = profileAddImage;
    this.profileBackground = profileBackground;
    this.profileChangeImage = profileChangeImage;
    this.profileConfirmContainer = profileConfirmContainer;
    this.profileDescription = profileDescription;
    this.profileImage = profileImage;
    this.profileImageConfirm = profileImageConfirm;
    this.profileImageLayout = profileImageLayout;
    this.profileSkip = profileSkip;
    this.profileTitle = profileTitle;
    this.thumbsUp = thumbsUp;
  }

  /**
   * The parent supplies layout parameters for the new root, and with attachToRoot true the root is
   * also added to it; the default binding component is used, which is null unless one was set.
   */
  @NonNull
  public static ProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id means the inflated tree is always profile_image.
    return ViewDataBinding.<ProfileImageBinding>inflateInternal(inflater, R.layout.profile_image, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * in a hierarchy.
   */
  @NonNull
  public static ProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null as parent and false for attachment, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  @Deprecated
  public static ProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileImageBinding>inflateInternal(inflater, R.layout.profile_image, null, false, component);
  }

  /**
   * Wraps a view that already exists; it should be the root of a profile_image tree so the views
   * can be found.
   */
  public static ProfileImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, which is why the returned binding can be cast to
    // this type.
    return (ProfileImageBinding)bind(component, view, R.layout.profile_image);
  }
}
