package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.BookView;
import com.tf.cvcalc.view.EmbedHost;

public class CloseBookAction {
  /** Hides the host's book view, if it has one; showBook shows it again. */
  public static void close(EmbedHost host) {
    BookView view = host.getBookView();
    if (view != null) view.setVisible(false);
  }
}
