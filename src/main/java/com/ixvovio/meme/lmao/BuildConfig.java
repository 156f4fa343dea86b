package com.ixvovio.meme.lmao;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixvovio.meme.lmao";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 94;
  public static final String VERSION_NAME = "1.1.4";
  public static final String DB_NAME = "lamo_db_encrypted";
  public static final String NATIVE_AD_KEY = "YOUR_NATIVE_AD_UNIT_ID";
  public static final String BACK_FORTH_AD_KEY = "YOUR_BACK_FORTH_AD_UNIT_ID";
  public static final String INTERSTITIAL_AD_KEY = "YOUR_INTERSTITIAL_AD_UNIT_ID";
  public static final String ONE_SIGNAL_ID = "YOUR_ONE_SIGNAL_APP_ID";
  public static final String PASS_PHASE = "YOUR_DB_PASSPHRASE";
  public static final String RC_PUBLIC_KEY = "YOUR_REVENUECAT_PUBLIC_KEY";
  public static final String URL_BASE = "https://meme-api.com/";
}
