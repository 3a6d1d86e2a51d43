/*
 * Exposes one shared bold variant of the default typeface.
 */
package com.base.utils;

import android.graphics.Typeface;

public class TypeFaceManager {
    public static final Typeface OPEN_SANS_COLD_BOLD = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
}
