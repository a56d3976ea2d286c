/*
 * Declares opening a document by path or file, querying it and quitting.
 */
package com.tf.common.api;

import java.io.File;

public interface DocumentViewer {
  Document open(String filePath);
  Document open(File file);
  Document getDocument();
  boolean quit(int option);
  boolean canOpen();
}
