/*
 * Exercises CalcViewerHelper through an embedded viewer holding the test book. It covers attaching
 * and filtering shapes and charts when a book is activated, path refresh, ending an edit on
 * release, window lookup, refused undo, and a hidden group hiding its children.
 */
package com.tf.cvcalc.viewer;

import static com.tf.cvcalc.viewer.CalcViewerTest.BOOK;
import static org.junit.Assert.*;

import com.tf.calc.view.action.PathActions;
import com.tf.cvcalc.ctrl.filter.ShapeFilters;
import com.tf.cvcalc.doc.ChartShape;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.BookView;
import com.tf.cvcalc.view.ShapeFilterContext;
import com.tf.cvcalc.view.edit.EditTarget;
import com.tf.cvcalc.view.edit.Editor;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShapeList;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.JFrame;

import org.junit.Before;
import org.junit.Test;

public class CalcViewerHelperTest {
  CalcEmbedViewer viewer = new CalcEmbedViewer();

  /**
   * Only the open runs before each test, with no init or sizing.
   */
  @Before public void open() throws IOException {
    viewer.open(BOOK);
  }

  @Test public void attachesChartsAndShapesOfActiveBook() {
    BookView view = viewer.getBookView();
    IShapeList shapes = viewer.getBook().getSheet(0).getShapeList();
    // After activation the first shape is filtered out of view and the second has bounds 64,60 of
    // 128 by 40. The group's second child shares the group's bounds and stays visible.
    assertFalse(shapes.getShape(0).isVisible());
    assertEquals(new Rectangle(64, 60, 128, 40), shapes.getShape(1).getBounds());
    GroupShape group = (GroupShape) shapes.getShape(2);
    assertEquals(group.getBounds(), group.getChildren().getShape(1).getBounds());
    assertTrue(group.getChildren().getShape(1).isVisible());
    // Two chart views are attached, one holding the chart data of the fourth top-level shape.
    assertEquals(2, view.getChartViews().size());
    assertTrue(view.getChartViews().contains(((ChartShape) shapes.getShape(3)).getChartData()));
    // A press at 70,45 must select Point(1, 3); going back to the chart sheet, titled Totals,
    // selects its chart.
    view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, 0, 70, 45, 1, false));
    assertEquals(new Point(1, 3), viewer.getSelection());
    viewer.previousPage();
    assertEquals("Totals", viewer.getBook().getSheet(2).getChart().getTitle());
    assertSame(viewer.getBook().getSheet(2).getChart(), viewer.getSelection());
  }

  @Test public void refreshPathTakesLastOpenedPath() {
    PathActions.setPath("other.xlsx");
    // The rebuilt view must carry the path last set through PathActions, which refreshPath writes
    // into the book properties.
    viewer.destroyBookView();
    assertEquals("other.xlsx", viewer.getBookView().getBookProperties().getString("String Path", null));
  }

  @Test public void releaseEndsEditOfOwnBookOnly() {
    // An edit tied to another object survives close. Once its book attribute is the viewer's own
    // book object, close clears the shared editor, since the check compares identity.
    Editor other = new Editor();
    other.getAttributes().put("book", new Object());
    EditTarget.EDITING.setEditor(other);
    viewer.close();
    assertSame(other, EditTarget.EDITING.getEditor());
    other.getAttributes().put("book", viewer.getBook());
    viewer.close();
    assertNull(EditTarget.EDITING.getEditor());
  }

  @Test public void windowEnclosesEmbedHost() {
    JFrame frame = new JFrame();
    frame.add(viewer);
    // A helper created for a viewer placed inside a frame reports that frame as its window.
    assertSame(frame, viewer.createHelper(viewer.getMainBean()).getWindow());
  }

  @Test public void refusesUndo() {
    // Each undo creator or setter throws IllegalStateException, and each getter returns null.
    assertThrows(IllegalStateException.class, () -> viewer.createDefaultUndoManager());
    assertThrows(IllegalStateException.class, () -> viewer.setActiveUndoManager(null));
    assertThrows(IllegalStateException.class, () -> viewer.setActiveUndoSupported(null));
    assertNull(viewer.getActiveUndoManager());
    assertNull(viewer.getDefaultUndoManager());
    assertNull(viewer.getActiveUndoSupported());
  }

  @Test public void hiddenGroupHidesChildren() {
    // Row 0 hidden under a group anchored on row 0 hides a child anchored on row 5, and unhiding
    // shows it again. So the group's anchor decides its children's visibility.
    Sheet sheet = new Sheet("s");
    sheet.setRowHidden(0, true);
    GroupShape group = new GroupShape("g", new Rectangle(0, 0, 1, 1));
    DrawingShape child = new DrawingShape("c", new Rectangle(0, 5, 1, 1));
    group.getChildren().add(child);
    ShapeFilterContext ctx = new ShapeFilterContext();
    ctx.setSheet(sheet);
    ShapeFilters.applyFilter(ctx, group, group.getAnchor(), null);
    assertFalse(child.isVisible());
    sheet.setRowHidden(0, false);
    ShapeFilters.applyFilter(ctx, group, group.getAnchor(), null);
    assertTrue(child.isVisible());
  }
}
