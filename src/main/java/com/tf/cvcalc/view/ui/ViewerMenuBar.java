/*
 * Menu bar with a single File menu holding Open and Exit, looked up in the same shared action map
 * as the toolbar.
 */
package com.tf.cvcalc.view.ui;

import com.tf.cvcalc.view.ViewerActions;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class ViewerMenuBar extends JMenuBar {
  public ViewerMenuBar() {
    JMenu file = add(new JMenu("File"));
    file.add(ViewerActions.ACTION_MAP.get("Open"));
    file.add(ViewerActions.ACTION_MAP.get("Exit"));
  }
}
