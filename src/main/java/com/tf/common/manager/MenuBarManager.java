/*
 * Singleton that collects menu bars in an append-only list; a bar added twice is stored twice, and
 * this class has no way to remove or read them.
 */
package com.tf.common.manager;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuBar;

/** The screen menu bars. */
public class MenuBarManager {
  private static final MenuBarManager INSTANCE = new MenuBarManager();
  private final List<JMenuBar> menuBars = new ArrayList<>();

  public static MenuBarManager getInstance() {
    return INSTANCE;
  }

  public void addMenuBar(JMenuBar menuBar) {
    menuBars.add(menuBar);
  }
}
