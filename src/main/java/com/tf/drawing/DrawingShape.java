/*
 * Shape record with a name and cell anchor fixed at construction, plus bounds, visibility and
 * handler that can change. Bounds start null and visibility starts true. The anchor Rectangle
 * itself is returned, so changing it through the getter changes the shape.
 */
package com.tf.drawing;

import java.awt.Rectangle;

/** A shape anchored on cells (x column, y row, width columns, height rows). */
public class DrawingShape {
  private final String name;
  private final Rectangle anchor;
  /**
   * Stays null until setBounds is called; it is set apart from the anchor.
   */
  private Rectangle bounds;
  private boolean visible = true;
  private DrawingHandler handler;

  public DrawingShape(String name, Rectangle anchor) {
    this.name = name;
    this.anchor = anchor;
  }

  public String getName() {
    return name;
  }

  public Rectangle getAnchor() {
    return anchor;
  }

  public Rectangle getBounds() {
    return bounds;
  }

  public void setBounds(Rectangle bounds) {
    this.bounds = bounds;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public DrawingHandler getHandler() {
    return handler;
  }

  public void setHandler(DrawingHandler handler) {
    this.handler = handler;
  }
}
