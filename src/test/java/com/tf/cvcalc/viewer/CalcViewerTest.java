/*
 * Tests the standalone viewer window. It covers opening xlsx and xls books, saving window state on
 * close unless the book is read-only or in preview, hiding on close in viewer mode 1, quitting
 * every viewer, value formatting, lookup of an open book by normalized path, and the path check in
 * saveFileState. Each test points user.home at its own temporary folder, so the state file lands
 * there.
 */
package com.tf.cvcalc.viewer;

import static org.junit.Assert.*;

import com.tf.common.api.Document;
import com.tf.cvcalc.base.format.FormatManager;
import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.ui.ViewerMenuBar;
import com.tf.io.XFUtil;
import com.tf.io.XFile;

import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Date;
import java.util.Properties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CalcViewerTest {
  /**
   * Book path relative to the working directory, imported by the other viewer tests.
   */
  static final String BOOK = "src/test/resources/book.xlsx";
  @Rule public TemporaryFolder home = new TemporaryFolder();

  @Before public void setHome() {
    // XFUtil reads user.home on each save, so setting it before every test redirects the state
    // file.
    System.setProperty("user.home", home.getRoot().getPath());
  }

  static void close(CalcViewer viewer) {
    // Sends a window-closing event so the viewer's close handling runs without a real window
    // close.
    viewer.dispatchEvent(new WindowEvent(viewer, WindowEvent.WINDOW_CLOSING));
  }

  @Test public void opensXlsxAndXls() throws Exception {
    CalcViewer viewer = new CalcViewer();
    Document document = viewer.open(BOOK);
    assertSame(document, viewer.getDocument());
    assertEquals("book.xlsx - Calc Viewer", viewer.getTitle());
    assertEquals(3, viewer.getBook().getSheetCount());
    // A non-book file and a missing file both raise UncheckedIOException, and the earlier book's
    // path stays in place.
    assertThrows(UncheckedIOException.class, () -> viewer.open("pom.xml"));
    assertThrows(UncheckedIOException.class, () -> viewer.open("missing.xlsx"));
    assertEquals(BOOK, viewer.getBookView().getBookProperties().getString("String Path", null));
    // The xls book opens on the event dispatch thread. Its first sheet must hold 6.0 at 0,5, a
    // Date at 0,3, and a hidden row 2.
    EventQueue.invokeAndWait(() -> viewer.open("src/test/resources/book.xls"));
    Sheet sheet = viewer.getBook().getSheet(0);
    assertEquals(6.0, sheet.getValue(0, 5));
    assertTrue(sheet.getValue(0, 3) instanceof Date);
    assertTrue(sheet.isRowHidden(2));
    viewer.dispose();
  }

  @Test public void closeSavesStateUnlessReadOnlyOrPreview() throws IOException {
    File state = new File(home.getRoot(), ".cvcalc-filestate");
    CalcViewer viewer = new CalcViewer();
    viewer.open(BOOK);
    viewer.pack();
    viewer.setPreviewMode(true, null);
    // In preview, close only ends preview and keeps the window. With ReadOnly set, the next close
    // disposes it. Neither close writes the state file.
    close(viewer);
    assertFalse(viewer.isPreviewMode());
    assertTrue(viewer.isDisplayable());
    viewer.getBookView().getBookProperties().setProperty("boolean ReadOnly", true);
    close(viewer);
    assertFalse(viewer.isDisplayable());
    assertFalse(state.exists());

    CalcViewer saving = new CalcViewer();
    saving.open(BOOK);
    // A normal close stores the bounds under the book path as x,y,width,height, expected here as
    // 100,100,800,600.
    close(saving);
    Properties states = new Properties();
    try (FileReader in = new FileReader(state)) {
      states.load(in);
    }
    assertEquals("100,100,800,600", states.getProperty(BOOK));

    CalcViewer empty = new CalcViewer();
    empty.pack();
    // A viewer with no book still disposes on close.
    close(empty);
    assertFalse(empty.isDisplayable());
  }

  @Test public void closeHidesInViewerModeOne() {
    // In viewer mode 1 the frame uses a ViewerMenuBar, and close hides it but keeps it
    // displayable. Both properties are cleared in finally so later tests see the defaults.
    System.setProperty("cvcalc.viewerMode", "1");
    System.setProperty("apple.laf.useScreenMenuBar", "true");
    try {
      CalcViewer viewer = new CalcViewer();
      assertTrue(viewer.getJMenuBar() instanceof ViewerMenuBar);
      viewer.setVisible(true);
      close(viewer);
      assertFalse(viewer.isVisible());
      assertTrue(viewer.isDisplayable());
      viewer.dispose();
    } finally {
      System.clearProperty("cvcalc.viewerMode");
      System.clearProperty("apple.laf.useScreenMenuBar");
    }
  }

  @Test public void quitClosesEveryViewer() {
    CalcViewer first = new CalcViewer();
    CalcViewer second = new CalcViewer();
    first.open(BOOK);
    first.pack();
    second.pack();
    // quit on one viewer returns true and disposes every viewer, including one with no book.
    assertTrue(first.quit(0));
    assertFalse(first.isDisplayable());
    assertFalse(second.isDisplayable());
  }

  @Test public void formatsValues() {
    FormatManager format = FormatManager.getInstance();
    // Whole doubles print without decimals, booleans in capitals, dates as year-month-day, and
    // null as an empty string.
    assertEquals("3", format.format(3.0));
    assertEquals("2.5", format.format(2.5));
    assertEquals("TRUE", format.format(true));
    assertEquals("2024-03-01", format.format(new Date(124, 2, 1)));
    assertEquals("", format.format(null));
  }

  @Test public void findsOpenBookByNormalizedPath() {
    CalcViewer viewer = new CalcViewer();
    // A path with ".." segments matches the same book's normalized absolute path, while the bare
    // name resolved against the working directory does not.
    viewer.open("src/test/../test/resources/book.xlsx");
    assertTrue(Application.getInstance().isBookOpen(new File(BOOK).getAbsolutePath()));
    assertFalse(Application.getInstance().isBookOpen(new File("book.xlsx").getAbsolutePath()));
    viewer.dispose();
  }

  @Test public void fileStateNeedsPath() {
    // The missing path is refused with IOException before the window is touched, so a null window
    // is enough here.
    assertThrows(IOException.class, () -> XFUtil.saveFileState(null, new XFile(null)));
  }
}
