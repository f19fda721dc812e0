package com.oblario.samanium;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.oblario.samanium";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "playStoreOpereation";
  public static final int VERSION_CODE = 69;
  public static final String VERSION_NAME = "6.2.8";
  public static final String Address = "https://app.bank.example:449";
  public static final String Pin1 = "sha256/JND2FC0P+mQoBf0tEt27hHjG+LD4Fhx6yXCa25k1dXQ=";
  public static final String PasswordSamanium = "Iyyf2V1V10EPs+1Uqo+C4NBi15BB67U03kklq8CqrkZ=";
  public static final String SSUser = "xxxxxxxxxx ";
  public static final String UserSamanium = "gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR";
  public static final String SSPass = "yyyyyyyyyy";
}
