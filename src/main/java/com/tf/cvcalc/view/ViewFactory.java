/*
 * Static shortcut to the single Application instance.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.Application;

public class ViewFactory {
  public static Application getApplication() {
    return Application.getInstance();
  }
}
