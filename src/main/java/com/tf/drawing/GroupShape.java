/*
 * A shape that also owns a child shape list, created empty and filled through getChildren.
 */
package com.tf.drawing;

import java.awt.Rectangle;

public class GroupShape extends DrawingShape {
  private final ShapeList children = new ShapeList();

  public GroupShape(String name, Rectangle anchor) {
    super(name, anchor);
  }

  public ShapeList getChildren() {
    return children;
  }
}
