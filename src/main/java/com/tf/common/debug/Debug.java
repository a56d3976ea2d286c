/*
 * Debug output switch, read once from the "debug" system property.
 */
package com.tf.common.debug;

public class Debug {
  public static final boolean ENABLED = Boolean.getBoolean("debug");
}
