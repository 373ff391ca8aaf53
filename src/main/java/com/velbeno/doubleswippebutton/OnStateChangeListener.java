package com.velbeno.doubleswippebutton;

/**
 * Receives the new ON/OFF state each time it changes.
 */
public interface OnStateChangeListener {

  /**
   * Call this method to report state change
   *
   * @param isOn current state - ON or OFF
   */
  void onStateChange(boolean isOn);
}
