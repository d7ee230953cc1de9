package com.zenvivel.hgame.thirdsdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zenvivel.hgame.thirdsdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from default config.
  public static final String LOGIN_SIGN = "sign";
  public static final String LOGIN_TIME = "time";
  public static final String LOGIN_UID = "uid";
  public static final String PAY_AMOUNT = "amount";
  public static final String PAY_EXT = "ext";
  public static final String PAY_ORDERID = "orderId";
  public static final String PAY_PRODUCTNAME = "productName";
}
