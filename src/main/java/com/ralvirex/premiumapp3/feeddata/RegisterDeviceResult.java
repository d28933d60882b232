package com.ralvirex.premiumapp3.feeddata;

/**
 * Payload of RegisterDeviceForToken and UnRegisterDeviceForToken; only the status is read.
 */
public class RegisterDeviceResult extends BaseResult {
}
