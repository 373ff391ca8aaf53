/*
 * Tells whether a touch's x has left a swipe button's starting area.
 */
package com.velbeno.doubleswippebutton;

import android.view.MotionEvent;
import android.view.View;

final class TouchUtils {

  private TouchUtils() {

  }

  static boolean isTouchOutsideLeftBtnInitialPosition(MotionEvent motionEvent, View sourceView) {
    return motionEvent.getX() > sourceView.getX() + sourceView.getWidth();
  }

  static boolean isTouchOutsideRightBtnInitialPosition(MotionEvent motionEvent,
      View sourceView, int maxWith) {
    // For example, with maxWith 500 and width 100, only x below 400 counts.
    return motionEvent.getX() < maxWith - sourceView.getWidth();
  }
}
