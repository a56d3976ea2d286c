/*
 * Concrete main bean for a viewer host: it creates toolbars by name, builds one viewer menu bar on
 * the first request and reuses it, and starts new documents as a book holding a single sheet named
 * Sheet1.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.bean.MainBeanBase;
import com.tf.cvcalc.view.ui.ToolBarViewer;
import com.tf.cvcalc.view.ui.ViewerMenuBar;

import javax.swing.JMenuBar;

public class MainBean extends MainBeanBase {
  private JMenuBar menuBar;

  public MainBean(EmbedHost host) {
    super(host);
  }

  public ToolBarViewer createToolBar(String name) {
    return new ToolBarViewer(name);
  }

  public JMenuBar getMenuBar() {
    if (menuBar == null) menuBar = new ViewerMenuBar();
    return menuBar;
  }

  /** A blank book with one empty sheet. */
  public Book createDocument() {
    Book book = new Book();
    book.addSheet(new Sheet("Sheet1"));
    return book;
  }
}
