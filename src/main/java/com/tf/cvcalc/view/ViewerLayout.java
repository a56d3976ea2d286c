package com.tf.cvcalc.view;

import java.awt.BorderLayout;
import java.awt.Component;

/** "V_BEFORE" above, "V_AFTER" below, the rest ("CENTER") in the middle. */
public class ViewerLayout extends BorderLayout {
  public void addLayoutComponent(String name, Component comp) {
    super.addLayoutComponent("V_BEFORE".equals(name) ? NORTH : "V_AFTER".equals(name) ? SOUTH : CENTER, comp);
  }
}
