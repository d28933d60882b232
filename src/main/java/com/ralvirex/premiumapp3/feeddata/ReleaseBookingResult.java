package com.ralvirex.premiumapp3.feeddata;

/**
 * Payload of ReleaseBooking; only its presence is read.
 */
public class ReleaseBookingResult extends BaseResult {
}
