/*
 * Shows a small call menu for the booking carried by a show-call-booking event, with rows to phone
 * the driver, the office or the vendor. Each row places a call through the presentation controller
 * and then fades the dialog out. Which of the driver and vendor rows appear is decided again for
 * every booking shown. Tapping the background closes the dialog without calling. The inherited
 * base class runs the fade animations and tracks the dialog state.
 */
package com.ralvirex.premiumapp3.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.FragmentCallBookingDialogBinding;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_CALL_BOOKING_DIALOG;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;
import com.ralvirex.premiumapp3.utils.Utility;

public class CallBookingDialogFragment extends CustomDialogFragment {

    private FragmentCallBookingDialogBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_call_booking_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    protected View getBackground() {
        return binding.background;
    }

    @Override
    protected void setupAttributes(Object object) {
        // The cast throws ClassCastException if show() is given any other object type.
        EVENT_UI_SHOW_CALL_BOOKING_DIALOG showCallBookingDialog = (EVENT_UI_SHOW_CALL_BOOKING_DIALOG) object;

        binding.mainHolder.setVisibility(View.VISIBLE);

        final BookingContent currentBookingContent = showCallBookingDialog.getBooking();

        // The driver row appears only for a current booking that has a non-empty driver number.
        if (currentBookingContent.isCurrent() && !Utility.isNullOrEmpty(currentBookingContent.getDriverTelephoneNumber())) {
            binding.callDriverLayout.setVisibility(View.VISIBLE);
        } else {
            binding.callDriverLayout.setVisibility(View.GONE);
        }

        // The vendor row is hidden when the vendor id equals the string "76290" or the vendor
        // phone is empty; otherwise its label shows the vendor name.
        if (!"76290".equals(currentBookingContent.getVendorId()) && !Utility.isNullOrEmpty(currentBookingContent.getVendorPhone())) {
            binding.callIgoLayout.setVisibility(View.VISIBLE);
            binding.callIgoTxt.setText(currentBookingContent.getVendorName());
        } else {
            binding.callIgoLayout.setVisibility(View.GONE);
        }

        binding.callOfficeIcon.setText(RalvirexIcons.Icon.aci_office.getFormattedName());
        binding.callDriverIcon.setText(RalvirexIcons.Icon.aci_driver.getFormattedName());
        binding.callDriverPhoneIcon.setText(RalvirexIcons.Icon.aci_phone.getFormattedName());
        binding.callOfficePhoneIcon.setText(RalvirexIcons.Icon.aci_phone.getFormattedName());
        binding.callIgoPhoneIcon.setText(RalvirexIcons.Icon.aci_phone.getFormattedName());

        // These listeners capture this call's booking and are replaced on every setup, so a tap
        // always uses the latest booking shown.
        binding.callDriverLayout.setOnClickListener(v -> callTelephoneNumber(currentBookingContent.getDriverTelephoneNumber()));

        // The office number is read from the settings controller when the row is tapped, not when
        // the dialog is set up.
        binding.callOfficeLayout.setOnClickListener(v -> callTelephoneNumber(settingsController.getTaxiServiceTelephoneNumber()));

        binding.callIgoLayout.setOnClickListener(v -> callTelephoneNumber(currentBookingContent.getVendorPhone()));

        binding.background.setOnClickListener(v -> hideDialog());
    }

    /**
     * The call is started before hideDialog(), so the dialog is already fading when the dialer
     * takes over.
     */
    private void callTelephoneNumber(String telephoneNumber) {
        presentationController.callTelephoneNumber(telephoneNumber);
        hideDialog();
    }
}
