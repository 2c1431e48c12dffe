package com.norvitia.norvotra.core;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
