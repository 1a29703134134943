package com.bit.padamyarfmv2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
