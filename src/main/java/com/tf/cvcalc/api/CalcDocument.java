package com.tf.cvcalc.api;

import com.tf.common.api.DocumentViewer;
import com.tf.common.api.HostContext;
import com.tf.cvcalc.doc.BookProperties;

/** An opened book as handed to the program that embeds a viewer. */
public class CalcDocument implements HostContext {
  private final DocumentViewer viewer;
  private final BookProperties properties;

  public CalcDocument(DocumentViewer viewer, BookProperties properties) {
    this.viewer = viewer;
    this.properties = properties;
  }
}
