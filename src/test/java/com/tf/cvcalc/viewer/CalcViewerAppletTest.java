/*
 * Tests a viewer hosted in an applet. It checks the embedded start with a blank book, opening a
 * file that replaces the view already shown, the rule for when a file may be opened, and removal
 * from the viewer registry on destroy and on quit.
 */
package com.tf.cvcalc.viewer;

import static com.tf.cvcalc.viewer.CalcViewerTest.BOOK;
import static org.junit.Assert.*;

import com.tf.common.api.Document;
import com.tf.cvcalc.view.ViewerRegistry;
import com.tf.cvcalc.view.action.CloseBookAction;

import java.awt.EventQueue;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JApplet;

import org.junit.Test;

public class CalcViewerAppletTest {
  /**
   * The applet answers "true" only for the embedded-viewer parameter and null for every other
   * name.
   */
  static CalcViewerApplet embedded() {
    return new CalcViewerApplet(new JApplet() {
      public String getParameter(String name) {
        return "embedded-viewer".equals(name) ? "true" : null;
      }
    });
  }

  @Test public void embeddedStartsWithBlankBook() {
    CalcViewerApplet applet = embedded();
    // An embedded start shows Book1 with sheet Sheet1 in execution mode 4, while a plain applet
    // has no book view.
    assertEquals("Book1", applet.getBookView().getBookProperties().getString("String Path", null));
    assertEquals("Sheet1", applet.getBook().getSheet(0).getName());
    assertEquals(4, applet.getExecutionMode());
    assertNull(new CalcViewerApplet().getBookView());
  }

  @Test public void openClosesOpenCopyFirst() throws Exception {
    CalcViewerApplet applet = new CalcViewerApplet();
    // A null file opens nothing, so the book view stays null.
    applet.openFile(null);
    assertNull(applet.getBookView());
    AtomicBoolean addedOnEdt = new AtomicBoolean();
    // The listener records whether the view is added to the content pane on the event dispatch
    // thread.
    applet.getContentPane().addContainerListener(new ContainerAdapter() {
      public void componentAdded(ContainerEvent e) {
        addedOnEdt.set(EventQueue.isDispatchThread());
      }
    });
    applet.openFile(BOOK);
    assertTrue(addedOnEdt.get());
    AtomicBoolean closed = new AtomicBoolean();
    applet.getBookView().addComponentListener(new ComponentAdapter() {
      public void componentHidden(ComponentEvent e) {
        closed.set(true);
      }
    });
    // Opening the book by another path hides the earlier view. The empty invokeAndWait drains
    // queued events before the checks. The new view must then be visible and carry the new path.
    applet.openFile("./" + BOOK);
    EventQueue.invokeAndWait(() -> { });
    assertTrue(closed.get());
    assertTrue(applet.getBookView().isVisible());
    assertEquals("./" + BOOK, applet.getBookView().getBookProperties().getString("String Path", null));
    // open returns the same document that getDocument reports afterwards.
    Document document = applet.open(BOOK);
    assertSame(document, applet.getDocument());
    applet.destroy();
  }

  @Test public void canOpenUnlessBookShown() {
    CalcViewerApplet applet = new CalcViewerApplet();
    // Opening is allowed with no book shown and refused while one is shown. It is allowed again
    // once the shown book is marked Ignorable, and again after CloseBookAction closes it.
    assertTrue(applet.canOpen());
    applet.openFile(BOOK);
    assertFalse(applet.canOpen());
    applet.getBookView().getBookProperties().setProperty("boolean Ignorable", true);
    assertTrue(applet.canOpen());
    applet.getBookView().getBookProperties().setProperty("boolean Ignorable", false);
    CloseBookAction.close(applet);
    assertTrue(applet.canOpen());
    applet.destroy();
  }

  @Test public void destroyAndQuitRelease() {
    CalcViewerApplet applet = embedded();
    applet.init();
    // init registers the applet and destroy removes it; quit(0) returns true and also removes it.
    assertTrue(ViewerRegistry.getViewers().contains(applet));
    applet.destroy();
    assertFalse(ViewerRegistry.getViewers().contains(applet));
    CalcViewerApplet quitting = embedded();
    assertTrue(quitting.quit(0));
    assertFalse(ViewerRegistry.getViewers().contains(quitting));
  }
}
