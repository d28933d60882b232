/*
 * Signal with no payload, posted through Bus by constructing an instance.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_UPLOAD_PASSENGER_IMAGE_ERROR {
    public EVENT_UPLOAD_PASSENGER_IMAGE_ERROR() { Bus.postEvent(this); }
}
