package com.example.nzkjcdz;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.eebank.wuhanbus";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "WuHan";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.0.5.5";
  public static final String WXAPPID = "YOUR_WX_APP_ID";
  public static final String ENVIRONMENT = "示例充电";
  public static final String TELEPHONE = "000-00000000";
  public static final String SELLERNO = "exampleseller";
  public static final String SELLERPORT = "7100";
  public static final String SELLERID = "29";
  public static final int HOME_ICON = 3;
  public static final String URL = "203.0.113.10";
  public static final int HOME_THEIR = 3;
}
