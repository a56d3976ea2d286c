/*
 * Drives an embedded viewer holding the test book through opening and closing, painting at a zoom,
 * scrolling by lines and pages, and switching sheets. Every test starts from the same setup, with
 * the viewer sized 640 by 400.
 */
package com.tf.cvcalc.viewer;

import static com.tf.cvcalc.viewer.CalcViewerTest.BOOK;
import static org.junit.Assert.*;

import com.tf.cvcalc.view.BookView;
import com.tf.cvcalc.view.ScrollController;
import com.tf.cvcalc.view.ViewerRegistry;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.Before;
import org.junit.Test;

public class CalcEmbedViewerTest {
  CalcEmbedViewer viewer = new CalcEmbedViewer();

  /**
   * The size is set before init, and layout runs only after the book is open.
   */
  @Before public void open() throws IOException {
    viewer.setSize(640, 400);
    viewer.init();
    viewer.open(BOOK);
    viewer.doLayout();
  }

  @Test public void opensAndCloses() {
    assertSame(viewer, viewer.getBookView().getParent());
    assertTrue(ViewerRegistry.getViewers().contains(viewer));
    // A failed open raises UncheckedIOException, and the close that follows still removes the
    // viewer from the registry.
    assertThrows(UncheckedIOException.class, () -> viewer.open("missing.xlsx"));
    viewer.close();
    assertFalse(ViewerRegistry.getViewers().contains(viewer));
  }

  @Test public void paintsAtZoom() {
    BufferedImage image = new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB);
    // At zoom 2 the 640-pixel view covers 640 / 2 = 320 of width, as the last assertion expects.
    viewer.setZoomFactor(2);
    viewer.getBookView().paint(image.getGraphics());
    assertEquals(Color.WHITE.getRGB(), image.getRGB(64, 60));
    assertNotEquals(Color.WHITE.getRGB(), image.getRGB(128, 60));
    assertEquals(320, viewer.getBookView().getVisibleWidth());
  }

  @Test public void scrollsByLinesAndPages() {
    ScrollController scroll = viewer.getBookView().getScrollController();
    // With step 5, one right and one down give 5 and 5. Two lefts and one up give 0, so 5 - 10
    // stops at 0. A page right moves by the 640 width, and two page lefts from 640 stop at 0
    // again.
    viewer.setScrollSize(5);
    viewer.scrollRight();
    viewer.lineDown();
    assertEquals(5, scroll.getHorizontalPosition());
    assertEquals(5, scroll.getVerticalPosition());
    viewer.scrollLeft();
    viewer.scrollLeft();
    viewer.lineUp();
    assertEquals(0, scroll.getHorizontalPosition());
    assertEquals(0, scroll.getVerticalPosition());
    viewer.scrollPageRight();
    assertEquals(640, scroll.getHorizontalPosition());
    viewer.scrollPageLeft();
    viewer.scrollPageLeft();
    assertEquals(0, scroll.getHorizontalPosition());
  }

  @Test public void pagesUpAndDown() {
    BookView view = viewer.getBookView();
    // Each page down moves by the 400 height, so two give 800 and one page up gives 400; PAGE_DOWN
    // maps to MovePageDown in the view's input map.
    viewer.pageDown();
    viewer.pageDown();
    assertEquals(800, view.getScrollController().getVerticalPosition());
    viewer.pageUp();
    assertEquals(400, view.getScrollController().getVerticalPosition());
    assertEquals("MovePageDown", view.getInputMap().get(javax.swing.KeyStroke.getKeyStroke("PAGE_DOWN")));
  }

  @Test public void turnsSheetsAround() {
    // From sheet 0, previous wraps to the last of the three sheets, index 2; next twice goes 2, 0,
    // 1.
    viewer.previousPage();
    assertEquals(2, viewer.getBook().getActiveSheetIndex());
    viewer.nextPage();
    viewer.nextPage();
    assertEquals(1, viewer.getBook().getActiveSheetIndex());
  }
}
