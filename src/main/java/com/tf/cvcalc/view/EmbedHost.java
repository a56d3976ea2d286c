package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.BookProperties;

import java.beans.PropertyChangeListener;

/** A container that shows a book view. */
public interface EmbedHost extends PropertyChangeListener {
  void showBook(BookProperties properties);
  BookView getBookView();
  void setTitle(String title);
  String getApplicationName();
}
