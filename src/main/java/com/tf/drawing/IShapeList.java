/*
 * Read-only indexed access to shapes: a count and a lookup by position.
 */
package com.tf.drawing;

public interface IShapeList {
  int getShapeCount();
  DrawingShape getShape(int index);
}
