package com.ixnorel.driver.utils;

import android.content.Context;

/**
 * The app's access to the swipe-button library's dimension conversion.
 */
public final class DimentionUtils {

    private DimentionUtils() {
    }

    public static int roundDipToPx(float dip, Context context) {
        // Passes straight to the library's helper of the same name.
        return com.velbeno.doubleswippebutton.DimentionUtils.roundDipToPx(dip, context);
    }
}
