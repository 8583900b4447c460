package com.normetec.prismandroid;

/** Fichier créé automatiquement au build */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.normetec.prismandroid";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "dircoRecette";
    public static final int VERSION_CODE = 54007;
    public static final String VERSION_NAME = "5.4.007";
}
