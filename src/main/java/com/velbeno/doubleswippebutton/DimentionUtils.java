/*
 * Converts between pixels, sp and dip using the context's display metrics.
 */
package com.velbeno.doubleswippebutton;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DimentionUtils {

  private DimentionUtils() {

  }

  static float converPixelsToSp(float px, Context context) {
    Resources resources = context.getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    // For example, 30px with scaledDensity 3 gives 10sp.
    float sp = px / metrics.scaledDensity;
    return sp;
  }

  public static float convertDipToPx(float dip, Context context) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
        context.getResources().getDisplayMetrics());
  }

  public static int roundDipToPx(float dip, Context context) {
    // intValue truncates instead of rounding: 1.7dip at density 1.5 gives 2.55px and returns 2.
    return new Float(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
        context.getResources().getDisplayMetrics())).intValue();
  }
}
