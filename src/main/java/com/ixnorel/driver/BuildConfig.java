package com.ixnorel.driver;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixnorel.driver.mypickup";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mypickup";
  public static final int VERSION_CODE = 114;
  public static final String VERSION_NAME = "1.71-mypickup";
  public static final String API_VERSION = "v1.0";
  public static final String URL_API = "https://api.courier.example/";
  public static final String URL_API_FILES = "https://cdn.courier.example/";
  public static final String TOPUP_URL = "https://api.courier.example/wallet/reload/personnel";
  public static final String FILES_PROVIDER = "com.ixnorel.driver.mypickup.fileprovider";
}
