package com.ralvirex.premiumapp3;

/**
 * The binding-resource ids a data-binding compiler would generate; the layouts bind no variables.
 */
public class BR {
  public static final int _all = 0;
}
