/*
 * Singleton that subscribes listeners to "activeWindow" changes on the keyboard focus manager that
 * is current when register is called.
 */
package com.tf.cvcalc.view;

import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeListener;

public class ViewerEvents {
  private static final ViewerEvents INSTANCE = new ViewerEvents();

  public static ViewerEvents getInstance() {
    return INSTANCE;
  }

  /** Tells the listener of each "activeWindow" change. */
  public void register(PropertyChangeListener listener) {
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("activeWindow", listener);
  }
}
