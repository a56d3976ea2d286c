/*
 * Pairs a book with the viewer host that shows it; only the host is readable.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.Book;

public class ViewerEntry {
  private final Book book;
  private final ViewerHost host;

  public ViewerEntry(Book book, ViewerHost host) {
    this.book = book;
    this.host = host;
  }

  public ViewerHost getHost() {
    return host;
  }
}
