/*
 * Saves a window's bounds keyed by file path in a properties file in the user's home directory.
 * Existing entries are loaded first so the other files' entries are kept, then the whole file is
 * written again.
 */
package com.tf.io;

import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class XFUtil {
  /** Stores the window bounds "x,y,width,height" under the file's path in ~/.cvcalc-filestate. */
  public static void saveFileState(Window window, XFile file) throws IOException {
    // A null path is refused before the store is read or written.
    if (file.getPath() == null) throw new IOException("The file has no path");
    File store = new File(System.getProperty("user.home"), ".cvcalc-filestate");
    Properties states = new Properties();
    // With no store yet, saving starts from empty properties and creates the file.
    if (store.exists()) {
      try (InputStream in = new FileInputStream(store)) {
        states.load(in);
      }
    }
    Rectangle b = window.getBounds();
    // Example: bounds at 100,100 of size 800 by 600 give "100,100,800,600"; an earlier entry for
    // the same path is replaced.
    states.setProperty(file.getPath(), b.x + "," + b.y + "," + b.width + "," + b.height);
    try (OutputStream out = new FileOutputStream(store)) {
      states.store(out, null);
    }
  }
}
