/*
 * Carries the sheet whose hidden rows shape filtering reads, and gives each shape's cell anchor as
 * its filter rectangle.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.Sheet;
import com.tf.drawing.DrawingShape;

import java.awt.Rectangle;

public class ShapeFilterContext {
  private Sheet sheet;

  public Sheet getSheet() {
    return sheet;
  }

  public void setSheet(Sheet sheet) {
    this.sheet = sheet;
  }

  public Rectangle getShapeInfo(DrawingShape shape) {
    return shape.getAnchor();
  }
}
