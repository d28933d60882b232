/*
 * Maps the app's data-bound layouts to the binding classes that wrap their inflated views, for the
 * androidx data binding framework whose DataBinderMapper methods this class overrides. Each
 * R.layout resource id is first turned into a dense local id from 1 to 65 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder uses that local id to pick one of two switch helpers,
 * which check the root view's tag string before building the matching binding object. getLayoutId
 * goes the other way, from a tag string such as "layout/name_0" back to its R.layout id, through
 * InnerLayoutIdLookup. All tables are static, filled once in static initializers and only read
 * afterward, so the tables and the switch cases must list the same 65 layouts with identical tag
 * strings.
 */
package com.ralvirex.premiumapp3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.databinding.AboutScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.AddAddressScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.AddCardBindingImpl;
import com.ralvirex.premiumapp3.databinding.AddViaScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.AddViaTopFrameBindingImpl;
import com.ralvirex.premiumapp3.databinding.AddressSearchListItemBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingConfirmationBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingDetailBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingDetailsBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingListItemBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingListScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingMarkerBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.CarTypePageBasicBindingImpl;
import com.ralvirex.premiumapp3.databinding.CardViewEditTextBindingImpl;
import com.ralvirex.premiumapp3.databinding.ChangeEmailBindingImpl;
import com.ralvirex.premiumapp3.databinding.ChangeFirstNameBindingImpl;
import com.ralvirex.premiumapp3.databinding.ChangeLastNameBindingImpl;
import com.ralvirex.premiumapp3.databinding.ChangePasswordBindingImpl;
import com.ralvirex.premiumapp3.databinding.ChangeTelephoneBindingImpl;
import com.ralvirex.premiumapp3.databinding.CitiesListScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.ConfirmPickupScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.CreditsListScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.CurrentLocationBindingImpl;
import com.ralvirex.premiumapp3.databinding.DrawerRowBindingImpl;
import com.ralvirex.premiumapp3.databinding.DriverNoteScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.FallDownToastBindingImpl;
import com.ralvirex.premiumapp3.databinding.FlightPickupAutocompleteResultBindingImpl;
import com.ralvirex.premiumapp3.databinding.ForgotPasswordBindingImpl;
import com.ralvirex.premiumapp3.databinding.FragmentCallBookingDialogBindingImpl;
import com.ralvirex.premiumapp3.databinding.FragmentCustomSingleDialogBindingImpl;
import com.ralvirex.premiumapp3.databinding.FragmentRateBookingDialogBindingImpl;
import com.ralvirex.premiumapp3.databinding.IgoListItemBindingImpl;
import com.ralvirex.premiumapp3.databinding.LandingPageBindingImpl;
import com.ralvirex.premiumapp3.databinding.LibraryListItemBindingImpl;
import com.ralvirex.premiumapp3.databinding.LocationPickerScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.MainActivityBindingImpl;
import com.ralvirex.premiumapp3.databinding.MeetingPointListItemBindingImpl;
import com.ralvirex.premiumapp3.databinding.MeetingPointScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.NameBindingImpl;
import com.ralvirex.premiumapp3.databinding.NavigationButtonBindingImpl;
import com.ralvirex.premiumapp3.databinding.NavigationDrawerBindingImpl;
import com.ralvirex.premiumapp3.databinding.PaymentMethodListItemBindingImpl;
import com.ralvirex.premiumapp3.databinding.PlaceBookingScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.ProfileImageBindingImpl;
import com.ralvirex.premiumapp3.databinding.PromotionsCodeFrameBindingImpl;
import com.ralvirex.premiumapp3.databinding.RateBookingBindingImpl;
import com.ralvirex.premiumapp3.databinding.SelectFlightPickupScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.SelectPaymentScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.SelectPickupDateScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.SentResetBindingImpl;
import com.ralvirex.premiumapp3.databinding.SignUpContractBindingImpl;
import com.ralvirex.premiumapp3.databinding.SignUpCredentialsBindingImpl;
import com.ralvirex.premiumapp3.databinding.SplashScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.StageBoxBindingImpl;
import com.ralvirex.premiumapp3.databinding.StageBoxBookingListBindingImpl;
import com.ralvirex.premiumapp3.databinding.TelephoneBindingImpl;
import com.ralvirex.premiumapp3.databinding.TravelProgramListItemBindingImpl;
import com.ralvirex.premiumapp3.databinding.TravelProgramQuestionsScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.TravelProgramScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.UpdateAddressScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.UserProfileBindingImpl;
import com.ralvirex.premiumapp3.databinding.ValidationCodeBindingImpl;
import com.ralvirex.premiumapp3.databinding.VehicleDetailsFragmentBindingImpl;
import com.ralvirex.premiumapp3.databinding.VersionUpdateRequiredBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so any number of instances behave the same and share the static tables.
 * The local ids below are both switch labels and the input to the bucket arithmetic in
 * getDataBinder, so a layout's id decides which helper must contain its case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not a layout this mapper knows". Id 1 falls in bucket (1-1)/50 = 0,
   * handled by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ABOUTSCREEN = 1;

  private static final int LAYOUT_ADDADDRESSSCREEN = 2;

  private static final int LAYOUT_ADDCARD = 3;

  private static final int LAYOUT_ADDVIASCREEN = 4;

  private static final int LAYOUT_ADDVIATOPFRAME = 5;

  private static final int LAYOUT_ADDRESSSEARCHLISTITEM = 6;

  private static final int LAYOUT_BOOKINGCONFIRMATION = 7;

  /**
   * booking_detail and booking_details below are two separate layouts with separate ids, tags and
   * binding classes; a view tagged for one is rejected by the case of the other.
   */
  private static final int LAYOUT_BOOKINGDETAIL = 8;

  /**
   * Distinct from LAYOUT_BOOKINGDETAIL above; the tag checked for this id is
   * "layout/booking_details_0", with the trailing s.
   */
  private static final int LAYOUT_BOOKINGDETAILS = 9;

  private static final int LAYOUT_BOOKINGLISTITEM = 10;

  private static final int LAYOUT_BOOKINGLISTSCREEN = 11;

  private static final int LAYOUT_BOOKINGMARKER = 12;

  private static final int LAYOUT_BOOKINGSCREEN = 13;

  private static final int LAYOUT_CARTYPEPAGEBASIC = 14;

  private static final int LAYOUT_CARDVIEWEDITTEXT = 15;

  private static final int LAYOUT_CHANGEEMAIL = 16;

  private static final int LAYOUT_CHANGEFIRSTNAME = 17;

  private static final int LAYOUT_CHANGELASTNAME = 18;

  private static final int LAYOUT_CHANGEPASSWORD = 19;

  private static final int LAYOUT_CHANGETELEPHONE = 20;

  private static final int LAYOUT_CITIESLISTSCREEN = 21;

  private static final int LAYOUT_CONFIRMPICKUPSCREEN = 22;

  private static final int LAYOUT_CREDITSLISTSCREEN = 23;

  private static final int LAYOUT_CURRENTLOCATION = 24;

  private static final int LAYOUT_DRAWERROW = 25;

  private static final int LAYOUT_DRIVERNOTESCREEN = 26;

  private static final int LAYOUT_FALLDOWNTOAST = 27;

  private static final int LAYOUT_FLIGHTPICKUPAUTOCOMPLETERESULT = 28;

  private static final int LAYOUT_FORGOTPASSWORD = 29;

  private static final int LAYOUT_FRAGMENTCALLBOOKINGDIALOG = 30;

  private static final int LAYOUT_FRAGMENTCUSTOMSINGLEDIALOG = 31;

  private static final int LAYOUT_FRAGMENTRATEBOOKINGDIALOG = 32;

  private static final int LAYOUT_IGOLISTITEM = 33;

  private static final int LAYOUT_LANDINGPAGE = 34;

  private static final int LAYOUT_LIBRARYLISTITEM = 35;

  private static final int LAYOUT_LOCATIONPICKERSCREEN = 36;

  private static final int LAYOUT_MAINACTIVITY = 37;

  private static final int LAYOUT_MEETINGPOINTLISTITEM = 38;

  private static final int LAYOUT_MEETINGPOINTSCREEN = 39;

  /**
   * The layout here is literally named name, so its tag is "layout/name_0" and its resource is
   * R.layout.name.
   */
  private static final int LAYOUT_NAME = 40;

  private static final int LAYOUT_NAVIGATIONBUTTON = 41;

  private static final int LAYOUT_NAVIGATIONDRAWER = 42;

  private static final int LAYOUT_PAYMENTMETHODLISTITEM = 43;

  private static final int LAYOUT_PLACEBOOKINGSCREEN = 44;

  private static final int LAYOUT_PROFILEIMAGE = 45;

  private static final int LAYOUT_PROMOTIONSCODEFRAME = 46;

  private static final int LAYOUT_RATEBOOKING = 47;

  private static final int LAYOUT_SELECTFLIGHTPICKUPSCREEN = 48;

  private static final int LAYOUT_SELECTPAYMENTSCREEN = 49;

  /**
   * Id 50 is the last one in bucket 0, since (50-1)/50 = 0; its case therefore lives in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_SELECTPICKUPDATESCREEN = 50;

  /**
   * Id 51 is the first one in bucket 1, since (51-1)/50 = 1; this and every later id must have its
   * case in internalGetViewDataBinding1, or getDataBinder returns null for it.
   */
  private static final int LAYOUT_SENTRESET = 51;

  private static final int LAYOUT_SIGNUPCONTRACT = 52;

  private static final int LAYOUT_SIGNUPCREDENTIALS = 53;

  private static final int LAYOUT_SPLASHSCREEN = 54;

  private static final int LAYOUT_STAGEBOX = 55;

  private static final int LAYOUT_STAGEBOXBOOKINGLIST = 56;

  private static final int LAYOUT_TELEPHONE = 57;

  private static final int LAYOUT_TRAVELPROGRAMLISTITEM = 58;

  private static final int LAYOUT_TRAVELPROGRAMQUESTIONSSCREEN = 59;

  private static final int LAYOUT_TRAVELPROGRAMSCREEN = 60;

  private static final int LAYOUT_UPDATEADDRESSSCREEN = 61;

  private static final int LAYOUT_USERPROFILE = 62;

  private static final int LAYOUT_VALIDATIONCODE = 63;

  private static final int LAYOUT_VEHICLEDETAILSFRAGMENT = 64;

  /**
   * Highest local id, 65, which matches the initial capacities given to both 65-entry tables. A
   * new layout would take 66, land in bucket (66-1)/50 = 1, and need a case added to
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_VERSIONUPDATEREQUIRED = 65;

  /**
   * Translates a resource id from R.layout into the local id used by the switches. Sized for the
   * 65 entries put in the static block, so it is filled without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(65);

  static {
    // Each put pairs one R.layout id with its local id; the order of the puts has no effect on
    // lookups. If two puts used the same resource id, the later one would overwrite the earlier,
    // leaving one local id unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_screen, LAYOUT_ABOUTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_address_screen, LAYOUT_ADDADDRESSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_card, LAYOUT_ADDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_via_screen, LAYOUT_ADDVIASCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_via_top_frame, LAYOUT_ADDVIATOPFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_search_list_item, LAYOUT_ADDRESSSEARCHLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_confirmation, LAYOUT_BOOKINGCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_detail, LAYOUT_BOOKINGDETAIL);
    // Paired with its own local id 9, distinct from booking_detail's 8 on the line above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_details, LAYOUT_BOOKINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_list_item, LAYOUT_BOOKINGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_list_screen, LAYOUT_BOOKINGLISTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_marker, LAYOUT_BOOKINGMARKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_screen, LAYOUT_BOOKINGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_type_page_basic, LAYOUT_CARTYPEPAGEBASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_view_edit_text, LAYOUT_CARDVIEWEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_email, LAYOUT_CHANGEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_first_name, LAYOUT_CHANGEFIRSTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_last_name, LAYOUT_CHANGELASTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_password, LAYOUT_CHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_telephone, LAYOUT_CHANGETELEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cities_list_screen, LAYOUT_CITIESLISTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_pickup_screen, LAYOUT_CONFIRMPICKUPSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credits_list_screen, LAYOUT_CREDITSLISTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.current_location, LAYOUT_CURRENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_row, LAYOUT_DRAWERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_note_screen, LAYOUT_DRIVERNOTESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fall_down_toast, LAYOUT_FALLDOWNTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_pickup_autocomplete_result, LAYOUT_FLIGHTPICKUPAUTOCOMPLETERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forgot_password, LAYOUT_FORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_booking_dialog, LAYOUT_FRAGMENTCALLBOOKINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_single_dialog, LAYOUT_FRAGMENTCUSTOMSINGLEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rate_booking_dialog, LAYOUT_FRAGMENTRATEBOOKINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.igo_list_item, LAYOUT_IGOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.landing_page, LAYOUT_LANDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_list_item, LAYOUT_LIBRARYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_picker_screen, LAYOUT_LOCATIONPICKERSCREEN);
    // Resolves to local id 37, which is in bucket (37-1)/50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meeting_point_list_item, LAYOUT_MEETINGPOINTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meeting_point_screen, LAYOUT_MEETINGPOINTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.name, LAYOUT_NAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_button, LAYOUT_NAVIGATIONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_drawer, LAYOUT_NAVIGATIONDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_method_list_item, LAYOUT_PAYMENTMETHODLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.place_booking_screen, LAYOUT_PLACEBOOKINGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_image, LAYOUT_PROFILEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotions_code_frame, LAYOUT_PROMOTIONSCODEFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rate_booking, LAYOUT_RATEBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_flight_pickup_screen, LAYOUT_SELECTFLIGHTPICKUPSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_payment_screen, LAYOUT_SELECTPAYMENTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_pickup_date_screen, LAYOUT_SELECTPICKUPDATESCREEN);
    // From here on, every local id is 51 or higher and is dispatched to
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sent_reset, LAYOUT_SENTRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sign_up_contract, LAYOUT_SIGNUPCONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sign_up_credentials, LAYOUT_SIGNUPCREDENTIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_screen, LAYOUT_SPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stage_box, LAYOUT_STAGEBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stage_box_booking_list, LAYOUT_STAGEBOXBOOKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.telephone, LAYOUT_TELEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travel_program_list_item, LAYOUT_TRAVELPROGRAMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travel_program_questions_screen, LAYOUT_TRAVELPROGRAMQUESTIONSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travel_program_screen, LAYOUT_TRAVELPROGRAMSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_address_screen, LAYOUT_UPDATEADDRESSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile, LAYOUT_USERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.validation_code, LAYOUT_VALIDATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_details_fragment, LAYOUT_VEHICLEDETAILSFRAGMENT);
    // Last entry; the table now holds 65 pairs, one for each LAYOUT_ constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.version_update_required, LAYOUT_VERSIONUPDATEREQUIRED);
  }

  /**
   * Builds the binding for a single root view. A known layout id whose view has a matching tag
   * yields a new binding; a known id with a null tag throws RuntimeException; a known id with a
   * wrong tag throws IllegalArgumentException from a helper; an unknown id returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: for R.layout.name this gives 40; for any resource id never put in the table it
    // gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Rejects both 0, meaning the id was not found, and negative values; only ids 1 to 65 reach
    // the tag check.
    if(localizedLayoutId > 0) {
      // The root view's tag is what identifies which layout file the view was inflated from, so
      // the helpers need it to confirm the view really belongs to the requested layout.
      final Object tag = view.getTag();
      // A missing tag is reported before any dispatch, so the helpers can assume tag is non-null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Groups local ids into blocks of 50. Worked values: id 1 gives 0/50 = 0, id 50 gives 49/50
      // = 0, id 51 gives 50/50 = 1, id 65 gives 64/50 = 1. A local id of 101 or higher would give
      // 2, which has no case, so the switch would fall through to return null.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout id, or for a bucket with no matching case.
    return null;
  }

  /**
   * Variant for a layout whose binding spans several root views. A null or empty array returns
   * null before any lookup, and views[0] is read only after the length check, so it cannot be out
   * of range.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-local translation as the single-view overload; 0 means the layout is
    // unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Throws for a known layout whose first view carries no tag, mirroring the single-view
        // overload.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Even when the tag is present, no branch here constructs a binding, so every path that does
    // not throw ends in null.
    return null;
  }

  /**
   * Returns the R.layout id for a view tag, or 0 when the tag is null or not in
   * InnerLayoutIdLookup. Example: "layout/name_0" gives R.layout.name, while "layout/name_1" gives
   * 0 because only the _0 form of each tag is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handled up front so a null tag yields 0 directly and is never used as a map key.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here triggers the static initialization of InnerLayoutIdLookup on first use,
    // so its table is built only when a tag lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The stored value is a boxed Integer, so the null check must come before unboxing to int;
    // unboxing null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a local property id, or null for any id without an entry, since
   * SparseArray.get returns null for a missing key. Only id 0 has an entry, so every other id
   * yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // First access here triggers initialization of InnerBrLookup, in the same on-demand way as
    // InnerLayoutIdLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding exactly one mapper from
   * androidx.databinding.library.baseAdapters; the list is sized 1 for that single element and is
   * not cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local ids 1 through 50, one case each. Every case compares the tag with that layout's
   * "layout/<name>_0" string and either returns a new binding for the view or throws; no case
   * falls through to the next.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The case labels are the private static final int constants above, which makes them
    // compile-time constants usable as switch labels.
    switch(localizedLayoutId) {
      case  LAYOUT_ABOUTSCREEN: {
        // The constant string is the receiver of equals, so a tag of any type can be passed; a
        // non-String tag, such as an Integer, simply compares unequal and leads to the throw
        // below.
        if ("layout/about_screen_0".equals(tag)) {
          return new AboutScreenBindingImpl(component, view);
        }
        // Reached when the view was tagged for some other layout; the message names the expected
        // layout and includes the received tag so the mismatch can be traced.
        throw new IllegalArgumentException("The tag for about_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDADDRESSSCREEN: {
        if ("layout/add_address_screen_0".equals(tag)) {
          return new AddAddressScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_address_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDCARD: {
        if ("layout/add_card_0".equals(tag)) {
          return new AddCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDVIASCREEN: {
        if ("layout/add_via_screen_0".equals(tag)) {
          return new AddViaScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_via_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDVIATOPFRAME: {
        if ("layout/add_via_top_frame_0".equals(tag)) {
          return new AddViaTopFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_via_top_frame is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDRESSSEARCHLISTITEM: {
        if ("layout/address_search_list_item_0".equals(tag)) {
          return new AddressSearchListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for address_search_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKINGCONFIRMATION: {
        if ("layout/booking_confirmation_0".equals(tag)) {
          return new BookingConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_confirmation is invalid. Received: " + tag);
      }
      // The comparison is exact, so "layout/booking_details_0" fails here and throws rather than
      // matching on the shared prefix.
      case  LAYOUT_BOOKINGDETAIL: {
        if ("layout/booking_detail_0".equals(tag)) {
          return new BookingDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_detail is invalid. Received: " + tag);
      }
      // Counterpart to the booking_detail case; only the exact string with the trailing s is
      // accepted.
      case  LAYOUT_BOOKINGDETAILS: {
        if ("layout/booking_details_0".equals(tag)) {
          return new BookingDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_details is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKINGLISTITEM: {
        if ("layout/booking_list_item_0".equals(tag)) {
          return new BookingListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKINGLISTSCREEN: {
        if ("layout/booking_list_screen_0".equals(tag)) {
          return new BookingListScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_list_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKINGMARKER: {
        if ("layout/booking_marker_0".equals(tag)) {
          return new BookingMarkerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_marker is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKINGSCREEN: {
        if ("layout/booking_screen_0".equals(tag)) {
          return new BookingScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTYPEPAGEBASIC: {
        if ("layout/car_type_page_basic_0".equals(tag)) {
          return new CarTypePageBasicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for car_type_page_basic is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWEDITTEXT: {
        if ("layout/card_view_edit_text_0".equals(tag)) {
          return new CardViewEditTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGEEMAIL: {
        if ("layout/change_email_0".equals(tag)) {
          return new ChangeEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for change_email is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGEFIRSTNAME: {
        if ("layout/change_first_name_0".equals(tag)) {
          return new ChangeFirstNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for change_first_name is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGELASTNAME: {
        if ("layout/change_last_name_0".equals(tag)) {
          return new ChangeLastNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for change_last_name is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGEPASSWORD: {
        if ("layout/change_password_0".equals(tag)) {
          return new ChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGETELEPHONE: {
        if ("layout/change_telephone_0".equals(tag)) {
          return new ChangeTelephoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for change_telephone is invalid. Received: " + tag);
      }
      case  LAYOUT_CITIESLISTSCREEN: {
        if ("layout/cities_list_screen_0".equals(tag)) {
          return new CitiesListScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cities_list_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIRMPICKUPSCREEN: {
        if ("layout/confirm_pickup_screen_0".equals(tag)) {
          return new ConfirmPickupScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for confirm_pickup_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_CREDITSLISTSCREEN: {
        if ("layout/credits_list_screen_0".equals(tag)) {
          return new CreditsListScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for credits_list_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_CURRENTLOCATION: {
        if ("layout/current_location_0".equals(tag)) {
          return new CurrentLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for current_location is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERROW: {
        if ("layout/drawer_row_0".equals(tag)) {
          return new DrawerRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_row is invalid. Received: " + tag);
      }
      case  LAYOUT_DRIVERNOTESCREEN: {
        if ("layout/driver_note_screen_0".equals(tag)) {
          return new DriverNoteScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for driver_note_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_FALLDOWNTOAST: {
        if ("layout/fall_down_toast_0".equals(tag)) {
          return new FallDownToastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fall_down_toast is invalid. Received: " + tag);
      }
      case  LAYOUT_FLIGHTPICKUPAUTOCOMPLETERESULT: {
        if ("layout/flight_pickup_autocomplete_result_0".equals(tag)) {
          return new FlightPickupAutocompleteResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flight_pickup_autocomplete_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FORGOTPASSWORD: {
        if ("layout/forgot_password_0".equals(tag)) {
          return new ForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALLBOOKINGDIALOG: {
        if ("layout/fragment_call_booking_dialog_0".equals(tag)) {
          return new FragmentCallBookingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_booking_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMSINGLEDIALOG: {
        if ("layout/fragment_custom_single_dialog_0".equals(tag)) {
          return new FragmentCustomSingleDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_single_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRATEBOOKINGDIALOG: {
        if ("layout/fragment_rate_booking_dialog_0".equals(tag)) {
          return new FragmentRateBookingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rate_booking_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_IGOLISTITEM: {
        if ("layout/igo_list_item_0".equals(tag)) {
          return new IgoListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for igo_list_item is invalid. Received: " + tag);
      }
      // Local id 34; like every case here it returns a new binding object on each successful call
      // rather than reusing one.
      case  LAYOUT_LANDINGPAGE: {
        if ("layout/landing_page_0".equals(tag)) {
          return new LandingPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landing_page is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYLISTITEM: {
        if ("layout/library_list_item_0".equals(tag)) {
          return new LibraryListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for library_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCATIONPICKERSCREEN: {
        if ("layout/location_picker_screen_0".equals(tag)) {
          return new LocationPickerScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for location_picker_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITY: {
        if ("layout/main_activity_0".equals(tag)) {
          return new MainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MEETINGPOINTLISTITEM: {
        if ("layout/meeting_point_list_item_0".equals(tag)) {
          return new MeetingPointListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for meeting_point_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MEETINGPOINTSCREEN: {
        if ("layout/meeting_point_screen_0".equals(tag)) {
          return new MeetingPointScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for meeting_point_screen is invalid. Received: " + tag);
      }
      // Accepts only the exact tag "layout/name_0"; the binding class is NameBindingImpl.
      case  LAYOUT_NAME: {
        if ("layout/name_0".equals(tag)) {
          return new NameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for name is invalid. Received: " + tag);
      }
      case  LAYOUT_NAVIGATIONBUTTON: {
        if ("layout/navigation_button_0".equals(tag)) {
          return new NavigationButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_button is invalid. Received: " + tag);
      }
      case  LAYOUT_NAVIGATIONDRAWER: {
        if ("layout/navigation_drawer_0".equals(tag)) {
          return new NavigationDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTMETHODLISTITEM: {
        if ("layout/payment_method_list_item_0".equals(tag)) {
          return new PaymentMethodListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_method_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PLACEBOOKINGSCREEN: {
        if ("layout/place_booking_screen_0".equals(tag)) {
          return new PlaceBookingScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for place_booking_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEIMAGE: {
        if ("layout/profile_image_0".equals(tag)) {
          return new ProfileImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_image is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMOTIONSCODEFRAME: {
        if ("layout/promotions_code_frame_0".equals(tag)) {
          return new PromotionsCodeFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotions_code_frame is invalid. Received: " + tag);
      }
      case  LAYOUT_RATEBOOKING: {
        if ("layout/rate_booking_0".equals(tag)) {
          return new RateBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rate_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTFLIGHTPICKUPSCREEN: {
        if ("layout/select_flight_pickup_screen_0".equals(tag)) {
          return new SelectFlightPickupScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_flight_pickup_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTPAYMENTSCREEN: {
        if ("layout/select_payment_screen_0".equals(tag)) {
          return new SelectPaymentScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_payment_screen is invalid. Received: " + tag);
      }
      // Final case of bucket 0, local id 50; the next local id, 51, is handled by
      // internalGetViewDataBinding1.
      case  LAYOUT_SELECTPICKUPDATESCREEN: {
        if ("layout/select_pickup_date_screen_0".equals(tag)) {
          return new SelectPickupDateScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_pickup_date_screen is invalid. Received: " + tag);
      }
    }
    // Since getDataBinder only sends ids 1 to 50 here and each has a case that returns or throws,
    // this line is reached only when the method gets a local id outside that range.
    return null;
  }

  /**
   * Handles local ids 51 through 65, in the same compare-then-construct-or-throw pattern as
   * internalGetViewDataBinding0. Ids 66 to 100 would also be routed here by getDataBinder, and
   * would return null unless a case were added.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Because the labels are the shared LAYOUT_ constants, a layout moved between buckets by
    // renumbering must also have its case moved to the matching helper.
    switch(localizedLayoutId) {
      // Local id 51, the first case routed here, since (51-1)/50 = 1.
      case  LAYOUT_SENTRESET: {
        if ("layout/sent_reset_0".equals(tag)) {
          return new SentResetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sent_reset is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPCONTRACT: {
        if ("layout/sign_up_contract_0".equals(tag)) {
          return new SignUpContractBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_up_contract is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPCREDENTIALS: {
        if ("layout/sign_up_credentials_0".equals(tag)) {
          return new SignUpCredentialsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_up_credentials is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLASHSCREEN: {
        if ("layout/splash_screen_0".equals(tag)) {
          return new SplashScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for splash_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_STAGEBOX: {
        if ("layout/stage_box_0".equals(tag)) {
          return new StageBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stage_box is invalid. Received: " + tag);
      }
      case  LAYOUT_STAGEBOXBOOKINGLIST: {
        if ("layout/stage_box_booking_list_0".equals(tag)) {
          return new StageBoxBookingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stage_box_booking_list is invalid. Received: " + tag);
      }
      // Accepts only "layout/telephone_0"; this layout is separate from change_telephone, whose
      // case is in bucket 0.
      case  LAYOUT_TELEPHONE: {
        if ("layout/telephone_0".equals(tag)) {
          return new TelephoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for telephone is invalid. Received: " + tag);
      }
      case  LAYOUT_TRAVELPROGRAMLISTITEM: {
        if ("layout/travel_program_list_item_0".equals(tag)) {
          return new TravelProgramListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_program_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRAVELPROGRAMQUESTIONSSCREEN: {
        if ("layout/travel_program_questions_screen_0".equals(tag)) {
          return new TravelProgramQuestionsScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_program_questions_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_TRAVELPROGRAMSCREEN: {
        if ("layout/travel_program_screen_0".equals(tag)) {
          return new TravelProgramScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_program_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_UPDATEADDRESSSCREEN: {
        if ("layout/update_address_screen_0".equals(tag)) {
          return new UpdateAddressScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for update_address_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_USERPROFILE: {
        if ("layout/user_profile_0".equals(tag)) {
          return new UserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_VALIDATIONCODE: {
        if ("layout/validation_code_0".equals(tag)) {
          return new ValidationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for validation_code is invalid. Received: " + tag);
      }
      case  LAYOUT_VEHICLEDETAILSFRAGMENT: {
        if ("layout/vehicle_details_fragment_0".equals(tag)) {
          return new VehicleDetailsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vehicle_details_fragment is invalid. Received: " + tag);
      }
      // Final case, local id 65; its tag string must stay identical to the
      // "layout/version_update_required_0" key in InnerLayoutIdLookup so both lookup directions
      // agree.
      case  LAYOUT_VERSIONUPDATEREQUIRED: {
        if ("layout/version_update_required_0".equals(tag)) {
          return new VersionUpdateRequiredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for version_update_required is invalid. Received: " + tag);
      }
    }
    // Reached only for local ids without a case in this helper, which getDataBinder produces only
    // for ids 66 to 100.
    return null;
  }

  /**
   * Nested holder whose static table is built the first time sKeys is read, per Java's class
   * initialization rules, rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Maps local property ids to names; sized 1 for its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, named "_all"; convertBrIdToString returns null for every other id.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Nested holder for the tag-to-layout table used by getLayoutId, initialized on first access to
   * sKeys like InnerBrLookup. It is the reverse direction of the switch helpers, so each key here
   * must equal the string one of those cases compares against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Requested capacity 65 is rounded up by HashMap to a 128-slot table with a resize threshold
     * of 96 at the default 0.75 load factor, so the 65 puts below cause no rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(65);

    static {
      // Key is the exact tag string, value the R.layout id; a duplicate key would replace the
      // earlier value, so each tag must appear once.
      sKeys.put("layout/about_screen_0", R.layout.about_screen);
      sKeys.put("layout/add_address_screen_0", R.layout.add_address_screen);
      sKeys.put("layout/add_card_0", R.layout.add_card);
      sKeys.put("layout/add_via_screen_0", R.layout.add_via_screen);
      sKeys.put("layout/add_via_top_frame_0", R.layout.add_via_top_frame);
      sKeys.put("layout/address_search_list_item_0", R.layout.address_search_list_item);
      sKeys.put("layout/booking_confirmation_0", R.layout.booking_confirmation);
      sKeys.put("layout/booking_detail_0", R.layout.booking_detail);
      sKeys.put("layout/booking_details_0", R.layout.booking_details);
      sKeys.put("layout/booking_list_item_0", R.layout.booking_list_item);
      sKeys.put("layout/booking_list_screen_0", R.layout.booking_list_screen);
      sKeys.put("layout/booking_marker_0", R.layout.booking_marker);
      sKeys.put("layout/booking_screen_0", R.layout.booking_screen);
      sKeys.put("layout/car_type_page_basic_0", R.layout.car_type_page_basic);
      sKeys.put("layout/card_view_edit_text_0", R.layout.card_view_edit_text);
      sKeys.put("layout/change_email_0", R.layout.change_email);
      sKeys.put("layout/change_first_name_0", R.layout.change_first_name);
      sKeys.put("layout/change_last_name_0", R.layout.change_last_name);
      sKeys.put("layout/change_password_0", R.layout.change_password);
      sKeys.put("layout/change_telephone_0", R.layout.change_telephone);
      sKeys.put("layout/cities_list_screen_0", R.layout.cities_list_screen);
      sKeys.put("layout/confirm_pickup_screen_0", R.layout.confirm_pickup_screen);
      sKeys.put("layout/credits_list_screen_0", R.layout.credits_list_screen);
      sKeys.put("layout/current_location_0", R.layout.current_location);
      sKeys.put("layout/drawer_row_0", R.layout.drawer_row);
      sKeys.put("layout/driver_note_screen_0", R.layout.driver_note_screen);
      sKeys.put("layout/fall_down_toast_0", R.layout.fall_down_toast);
      sKeys.put("layout/flight_pickup_autocomplete_result_0", R.layout.flight_pickup_autocomplete_result);
      sKeys.put("layout/forgot_password_0", R.layout.forgot_password);
      sKeys.put("layout/fragment_call_booking_dialog_0", R.layout.fragment_call_booking_dialog);
      sKeys.put("layout/fragment_custom_single_dialog_0", R.layout.fragment_custom_single_dialog);
      sKeys.put("layout/fragment_rate_booking_dialog_0", R.layout.fragment_rate_booking_dialog);
      sKeys.put("layout/igo_list_item_0", R.layout.igo_list_item);
      sKeys.put("layout/landing_page_0", R.layout.landing_page);
      sKeys.put("layout/library_list_item_0", R.layout.library_list_item);
      sKeys.put("layout/location_picker_screen_0", R.layout.location_picker_screen);
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/meeting_point_list_item_0", R.layout.meeting_point_list_item);
      sKeys.put("layout/meeting_point_screen_0", R.layout.meeting_point_screen);
      // The tag "layout/name_0" resolves to R.layout.name, which INTERNAL_LAYOUT_ID_LOOKUP turns
      // into local id 40.
      sKeys.put("layout/name_0", R.layout.name);
      sKeys.put("layout/navigation_button_0", R.layout.navigation_button);
      sKeys.put("layout/navigation_drawer_0", R.layout.navigation_drawer);
      sKeys.put("layout/payment_method_list_item_0", R.layout.payment_method_list_item);
      sKeys.put("layout/place_booking_screen_0", R.layout.place_booking_screen);
      sKeys.put("layout/profile_image_0", R.layout.profile_image);
      sKeys.put("layout/promotions_code_frame_0", R.layout.promotions_code_frame);
      sKeys.put("layout/rate_booking_0", R.layout.rate_booking);
      sKeys.put("layout/select_flight_pickup_screen_0", R.layout.select_flight_pickup_screen);
      sKeys.put("layout/select_payment_screen_0", R.layout.select_payment_screen);
      sKeys.put("layout/select_pickup_date_screen_0", R.layout.select_pickup_date_screen);
      // Order in this map has no effect on lookups; entries follow the same sequence as the local
      // ids only for readability across the tables.
      sKeys.put("layout/sent_reset_0", R.layout.sent_reset);
      sKeys.put("layout/sign_up_contract_0", R.layout.sign_up_contract);
      sKeys.put("layout/sign_up_credentials_0", R.layout.sign_up_credentials);
      sKeys.put("layout/splash_screen_0", R.layout.splash_screen);
      sKeys.put("layout/stage_box_0", R.layout.stage_box);
      sKeys.put("layout/stage_box_booking_list_0", R.layout.stage_box_booking_list);
      sKeys.put("layout/telephone_0", R.layout.telephone);
      sKeys.put("layout/travel_program_list_item_0", R.layout.travel_program_list_item);
      sKeys.put("layout/travel_program_questions_screen_0", R.layout.travel_program_questions_screen);
      sKeys.put("layout/travel_program_screen_0", R.layout.travel_program_screen);
      sKeys.put("layout/update_address_screen_0", R.layout.update_address_screen);
      sKeys.put("layout/user_profile_0", R.layout.user_profile);
      sKeys.put("layout/validation_code_0", R.layout.validation_code);
      sKeys.put("layout/vehicle_details_fragment_0", R.layout.vehicle_details_fragment);
      // Last of 65 entries, one per layout; a layout added to INTERNAL_LAYOUT_ID_LOOKUP and the
      // switches also needs its tag here, or getLayoutId returns 0 for it.
      sKeys.put("layout/version_update_required_0", R.layout.version_update_required);
    }
  }
}
