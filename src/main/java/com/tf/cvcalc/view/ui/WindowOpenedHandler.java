package com.tf.cvcalc.view.ui;

import java.awt.SplashScreen;

public enum WindowOpenedHandler {
  INSTANCE;

  /** Closes the splash screen, if any. */
  public void handle() {
    SplashScreen splash = SplashScreen.getSplashScreen();
    if (splash != null) splash.close();
  }
}
