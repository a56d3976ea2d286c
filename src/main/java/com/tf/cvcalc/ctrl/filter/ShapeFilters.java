package com.tf.cvcalc.ctrl.filter;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.ShapeFilterContext;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.GroupShape;

import java.awt.Rectangle;

public class ShapeFilters {
  /** Hides a shape whose anchor rows are all hidden or whose parent is hidden; groups pass on. */
  public static void applyFilter(ShapeFilterContext ctx, DrawingShape shape, Rectangle anchor,
      GroupShape parent) {
    Sheet sheet = ctx.getSheet();
    boolean shown = parent == null || parent.isVisible();
    boolean rowShown = false;
    for (int row = anchor.y; row < anchor.y + anchor.height; row++) {
      rowShown |= !sheet.isRowHidden(row);
    }
    shape.setVisible(shown && rowShown);
    if (shape instanceof GroupShape group) {
      for (DrawingShape child : group.getChildren()) {
        applyFilter(ctx, child, ctx.getShapeInfo(child), group);
      }
    }
  }
}
