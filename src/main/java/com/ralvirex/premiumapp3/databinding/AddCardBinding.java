/*
 * Holds typed references to the views of the add_card layout that have ids, and supplies the
 * static entry points that create them. The inflate overloads build the layout and its binding
 * together, while bind wraps a view that was already inflated. A subclass fills the final fields
 * once in its constructor, after which callers reach inputs such as card number, expiry date,
 * address lines and country directly. Every overload without a component argument passes
 * DataBindingUtil's default component to the matching overload that takes one.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CardAutoCompleteTextView;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances come from inflate or bind, which produce the layout's concrete subclass; the protected
 * constructor just stores the views it is given.
 */
public abstract class AddCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView addCardConfirm;

  /**
   * The layout's root view. AddCardBindingImpl passes it from slot 0 rather than from a view with
   * an id.
   */
  @NonNull
  public final RelativeLayout cardBackground;

  @NonNull
  public final LinearLayout cardConfirmContainer;

  @NonNull
  public final MaterialCardView cardDetails;

  @NonNull
  public final EditText cardNumber;

  @NonNull
  public final MaterialCardView cardNumberContainer;

  @NonNull
  public final TextView cardNumberDesc;

  @NonNull
  public final Button cardSkip;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ImageView cardType;

  @NonNull
  public final LinearLayout cardsLayout;

  @NonNull
  public final EditText city;

  @NonNull
  public final MaterialCardView cityContainer;

  /**
   * A Spinner rather than an EditText, so the country comes from a selection, not from typed text.
   */
  @NonNull
  public final Spinner country;

  @NonNull
  public final MaterialCardView countryContainer;

  @NonNull
  public final EditText cvv;

  @NonNull
  public final MaterialCardView cvvContainer;

  @NonNull
  public final TextView cvvDesc;

  @NonNull
  public final EditText expiryDate;

  @NonNull
  public final MaterialCardView expiryDateContainer;

  @NonNull
  public final TextView expiryDateDesc;

  @NonNull
  public final EditText firstAddress;

  @NonNull
  public final MaterialCardView firstAddressContainer;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final MaterialCardView firstNameContainer;

  @NonNull
  public final EditText issue;

  @NonNull
  public final MaterialCardView issueContainer;

  @NonNull
  public final TextView issueDesc;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final MaterialCardView lastNameContainer;

  @NonNull
  public final LinearLayout optionalContainer;

  @NonNull
  public final EditText postcode;

  @NonNull
  public final MaterialCardView postcodeContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText secondAddress;

  @NonNull
  public final MaterialCardView secondAddressContainer;

  @NonNull
  public final EditText startDate;

  @NonNull
  public final MaterialCardView startDateContainer;

  @NonNull
  public final TextView startDateDesc;

  /**
   * The only field typed with the app's own CardAutoCompleteTextView control; every other field
   * uses a platform or Material widget.
   */
  @NonNull
  public final CardAutoCompleteTextView state;

  @NonNull
  public final MaterialCardView stateContainer;

  /**
   * The parameter order must match the casts in AddCardBindingImpl, which passes views by slot.
   * _localFieldCount tells the base class how many observable fields to track, and it is 0 for
   * this layout.
   */
  protected AddCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView addCardConfirm, RelativeLayout cardBackground,
      LinearLayout cardConfirmContainer, MaterialCardView cardDetails, EditText cardNumber,
      MaterialCardView cardNumberContainer, TextView cardNumberDesc, Button cardSkip,
      TextView cardTitle, ImageView cardType, LinearLayout cardsLayout, EditText city,
      MaterialCardView cityContainer, Spinner country, MaterialCardView countryContainer,
      EditText cvv, MaterialCardView cvvContainer, TextView cvvDesc, EditText expiryDate,
      MaterialCardView expiryDateContainer, TextView expiryDateDesc, EditText firstAddress,
      MaterialCardView firstAddressContainer, EditText firstName,
      MaterialCardView firstNameContainer, EditText issue, MaterialCardView issueContainer,
      TextView issueDesc, EditText lastName, MaterialCardView lastNameContainer,
      LinearLayout optionalContainer, EditText postcode, MaterialCardView postcodeContainer,
      ScrollView scrollView, EditText secondAddress, MaterialCardView secondAddressContainer,
      EditText startDate, MaterialCardView startDateContainer, TextView startDateDesc,
      CardAutoCompleteTextView state, MaterialCardView stateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCardConfirm = addCardConfirm;
    this.cardBackground = cardBackground;
    this.cardConfirmContainer = cardConfirmContainer;
    this.cardDetails = cardDetails;
    this.cardNumber = cardNumber;
    this.cardNumberContainer = cardNumberContainer;
    this.cardNumberDesc = cardNumberDesc;
    this.cardSkip = cardSkip;
    this.cardTitle = cardTitle;
    this.cardType = cardType;
    this.cardsLayout = cardsLayout;
    this.city = city;
    this.cityContainer = cityContainer;
    this.country = country;
    this.countryContainer = countryContainer;
    this.cvv = cvv;
    this.cvvContainer = cvvContainer;
    this.cvvDesc = cvvDesc;
    this.expiryDate = expiryDate;
    this.expiryDateContainer = expiryDateContainer;
    this.expiryDateDesc = expiryDateDesc;
    this.firstAddress = firstAddress;
    this.firstAddressContainer = firstAddressContainer;
    this.firstName = firstName;
    this.firstNameContainer = firstNameContainer;
    this.issue = issue;
    this.issueContainer = issueContainer;
    this.issueDesc = issueDesc;
    this.lastName = lastName;
    this.lastNameContainer = lastNameContainer;
    this.optionalContainer = optionalContainer;
    this.postcode = postcode;
    this.postcodeContainer = postcodeContainer;
    this.scrollView = scrollView;
    this.secondAddress = secondAddress;
    this.secondAddressContainer = secondAddressContainer;
    this.startDate = startDate;
    this.startDateContainer = startDateContainer;
    this.startDateDesc = startDateDesc;
    this.state = state;
    this.stateContainer = stateContainer;
  }

  /**
   * Inflates R.layout.add_card against parent. Following LayoutInflater rules, attachToParent
   * decides whether the new root is added to parent or only takes its layout params from it.
   */
  @NonNull
  public static AddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflating through inflateInternal with the add_card layout id. It takes an
   * explicit binding component and is marked deprecated; the three-argument form supplies the
   * default component.
   */
  @Deprecated
  @NonNull
  public static AddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<AddCardBinding>inflateInternal(inflater, R.layout.add_card, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied to the
   * root.
   */
  @NonNull
  public static AddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false to inflateInternal, matching the parent-less form above.
   */
  @Deprecated
  @NonNull
  public static AddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AddCardBinding>inflateInternal(inflater, R.layout.add_card, null, false, component);
  }

  /**
   * Wraps a view already inflated from add_card instead of inflating a new one. The view is
   * expected to be that layout's root.
   */
  public static AddCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the add_card binding for R.layout.add_card.
    return (AddCardBinding)bind(component, view, R.layout.add_card);
  }
}
