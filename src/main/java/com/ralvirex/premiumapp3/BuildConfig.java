package com.ralvirex.premiumapp3;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.example.taxiapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jenkins";
  public static final int VERSION_CODE = 8685;
  public static final String VERSION_NAME = "33.0.57.685";
  // Fields from the variant
  public static final String AGENT_ID = "36290";
  public static final String FLEET_ID = "76290";
  public static final String TARGET_HOST = "papp.example";
  public static final String TARGET_HOST_2 = "apigw.example";
  public static final String CLIENT_API_APPLICATION_ID = "YOUR_CLIENT_API_APPLICATION_ID";
  public static final boolean BETA = false;
}
