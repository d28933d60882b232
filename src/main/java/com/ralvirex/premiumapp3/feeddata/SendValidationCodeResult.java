package com.ralvirex.premiumapp3.feeddata;

/**
 * Payload of SendValidationCode; nothing in it is read.
 */
public class SendValidationCodeResult extends BaseResult {
}
