/*
 * Toolbar holding the Open and Exit actions from the shared ViewerActions map.
 */
package com.tf.cvcalc.view.ui;

import com.tf.cvcalc.view.ViewerActions;

import javax.swing.JToolBar;

public class ToolBarViewer extends JToolBar {
  public ToolBarViewer(String name) {
    super(name);
    add(ViewerActions.ACTION_MAP.get("Open"));
    add(ViewerActions.ACTION_MAP.get("Exit"));
  }
}
