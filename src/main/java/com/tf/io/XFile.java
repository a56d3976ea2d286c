/*
 * Wraps a path string that may be null; saveFileState refuses a null path.
 */
package com.tf.io;

public class XFile {
  private final String path;

  public XFile(String path) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }
}
