/*
 * On refresh, recomputes a shape's pixel bounds from its cell anchor through its sheet's geometry,
 * so bounds follow hidden rows; OpenAction attaches one to every shape it reads.
 */
package com.tf.cvcalc.doc;

import com.tf.drawing.DrawingHandler;
import com.tf.drawing.DrawingShape;

/** Lays a shape out on its sheet's cells. */
public class ShapeHandler implements DrawingHandler {
  private final Sheet sheet;
  private final DrawingShape shape;

  public ShapeHandler(Sheet sheet, DrawingShape shape) {
    this.sheet = sheet;
    this.shape = shape;
  }

  public void refresh() {
    shape.setBounds(sheet.getArea(shape.getAnchor()));
  }
}
