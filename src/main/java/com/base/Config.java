/*
 * Holds mutable static settings that the promo screen reads: which kind of promo to show, and the
 * promoted app's name, description and store id.
 */
package com.base;

/**
 * Settings of the promo screen (AdvertActivity) for another app.
 */
public class Config {
    public static boolean isAdvertChecked = false;

    public static String ADD_TYPE = "own";
    public static String ADD_APP_NAME = "Sample Flapper";
    public static String ADD_APP_DESCRIPTION = "Fly through the tiles in a new sample game.";
    // Store id that goes into market://details?id=
    public static String ADD_APP_LINK = "com.example.sampleflapper";
}
