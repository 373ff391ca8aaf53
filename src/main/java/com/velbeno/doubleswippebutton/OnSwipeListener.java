/*
 * Callbacks for a swipe that ends toward the left or the right.
 */
package com.velbeno.doubleswippebutton;

public interface OnSwipeListener {

  void onSwipeToLeft();

  void onSwipeToRight();
}
