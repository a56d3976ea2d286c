package com.tf.calc.view.action;

/** Keeps the path last opened. */
public class PathActions {
  private static String path;

  public static String getPath() {
    return path;
  }

  public static void setPath(String value) {
    path = value;
  }
}
