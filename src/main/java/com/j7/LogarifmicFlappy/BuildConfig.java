package com.j7.LogarifmicFlappy;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
