package com.tf.cvcalc.doc.util;

import java.nio.file.Paths;

public class PathUtil {
  /** The absolute, normalized path; null stays null. */
  public static String normalize(String path) {
    return path == null ? null : Paths.get(path).toAbsolutePath().normalize().toString();
  }
}
