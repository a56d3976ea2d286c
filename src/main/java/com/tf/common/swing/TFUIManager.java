/*
 * Switches Swing to the platform look and feel; on failure the current one stays, and the stack
 * trace prints only when debug is on.
 */
package com.tf.common.swing;

import com.tf.common.debug.Debug;

import javax.swing.UIManager;

public class TFUIManager {
  /** Sets the system look and feel. */
  public static void initialize() {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (Exception e) {
      if (Debug.ENABLED) e.printStackTrace();
    }
  }
}
