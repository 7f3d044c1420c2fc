package com.xqyy.xqyy.sleep;

/** What the Android build would generate; this build is a debug one. */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.xqyy.xqyy.sleep";
}
