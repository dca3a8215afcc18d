package com.dormerio.hearingassist;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.dormerio.hearingassist";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "normal";

  public static final int VERSION_CODE = 9;

  public static final String VERSION_NAME = "1.6.4";

  public static final Boolean isInspection = false;

  public static final String versionDescription = "1.6.4";

  public static final String createTimeStamp = "1645674854882";
}
