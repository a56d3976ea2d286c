/*
 * Keeps an embed host fixed at construction and the book view currently built for it.
 */
package com.tf.cvcalc.view.bean;

import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.BookProperties;
import com.tf.cvcalc.view.BookView;
import com.tf.cvcalc.view.EmbedHost;

/** Holds a host's book view. */
public class MainBeanBase {
  private final EmbedHost host;
  private BookView view;

  public MainBeanBase(EmbedHost host) {
    this.host = host;
  }

  public EmbedHost getHost() {
    return host;
  }

  public BookView getView() {
    return view;
  }

  /**
   * Null until setDocument has run once.
   */
  public Book getDocument() {
    return view == null ? null : view.getBook();
  }

  /**
   * Each call builds a fresh BookView for the same host, replacing the previous one.
   */
  public void setDocument(Book book) {
    view = new BookView(host);
    view.setBookProperties(new BookProperties(book));
  }
}
