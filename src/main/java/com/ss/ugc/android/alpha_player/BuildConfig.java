package com.ss.ugc.android.alpha_player;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  /**
   * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.ss.ugc.android.alpha_player";
  public static final String LIBRARY_PACKAGE_NAME = "com.ss.ugc.android.alpha_player";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
