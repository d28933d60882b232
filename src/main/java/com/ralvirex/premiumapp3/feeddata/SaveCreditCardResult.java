package com.ralvirex.premiumapp3.feeddata;

/**
 * Payload of SaveCreditCard; only the status and messages are read.
 */
public class SaveCreditCardResult extends BaseResult {
}
