/*
 * Shares one instance of Swing's layout focus traversal policy, adding no behaviour.
 */
package com.tf.cvcalc.view.ui;

import javax.swing.LayoutFocusTraversalPolicy;

public class FocusPolicy extends LayoutFocusTraversalPolicy {
  private static final FocusPolicy INSTANCE = new FocusPolicy();

  public static FocusPolicy getInstance() {
    return INSTANCE;
  }
}
