/*
 * Static, process-wide list of applets; adding appends even a duplicate, and removing drops only
 * the first match.
 */
package com.tf.common.manager;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JApplet;

/** The live applets. */
public class AppletManager {
  private static final List<JApplet> applets = new ArrayList<>();

  public static void addApplet(JApplet applet) {
    applets.add(applet);
  }

  public static void removeApplet(JApplet applet) {
    applets.remove(applet);
  }
}
