/*
 * Reports whether the apple.laf.useScreenMenuBar system property is set to true.
 */
package com.tf.common.util;

public class SystemUtils {
  public static boolean usesScreenMenuBar() {
    return Boolean.getBoolean("apple.laf.useScreenMenuBar");
  }
}
