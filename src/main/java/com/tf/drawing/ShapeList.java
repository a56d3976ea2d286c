/*
 * An ArrayList of shapes that also serves as IShapeList, with count from size and lookup from get.
 */
package com.tf.drawing;

import java.util.ArrayList;

public class ShapeList extends ArrayList<DrawingShape> implements IShapeList {
  public int getShapeCount() {
    return size();
  }

  public DrawingShape getShape(int index) {
    return get(index);
  }
}
