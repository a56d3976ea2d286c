package com.tf.cvcalc.view.ui;

import com.tf.cvcalc.view.BookView;
import com.tf.cvcalc.view.EmbedHost;
import com.tf.cvcalc.view.ViewerRegistry;

public enum WindowIconifyHandler {
  INSTANCE;

  /** Repaints the book views of the registered viewers. */
  public void handle() {
    for (EmbedHost host : ViewerRegistry.getViewers()) {
      BookView view = host.getBookView();
      if (view != null) view.repaint();
    }
  }
}
