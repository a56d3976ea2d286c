/*
 * Singleton Exit action that walks Application's viewer entries and sends WINDOW_CLOSING to each
 * host that is a window, so that window's own close handling runs.
 */
package com.tf.cvcalc.view.action;

import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.view.ViewerEntry;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;

/** Closes every viewer window as if its user closed it. */
public class ExitAction extends AbstractAction {
  public static final ExitAction INSTANCE = new ExitAction();

  private ExitAction() {
    super("Exit");
  }

  public void actionPerformed(ActionEvent e) {
    for (ViewerEntry entry : Application.getInstance().getEntries()) {
      // Hosts that are not windows, and windows no longer displayable, are skipped.
      if (entry.getHost() instanceof Window window && window.isDisplayable()) {
        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
      }
    }
  }
}
