/*
 * Holds a view's zoom factor, 1 by default, and repaints the view on each change; no range is
 * enforced.
 */
package com.tf.cvcalc.view;

import java.awt.Component;

public class ZoomController {
  private final Component view;
  private float zoom = 1;

  public ZoomController(Component view) {
    this.view = view;
  }

  public float getZoom() {
    return zoom;
  }

  public void setZoom(float zoom) {
    this.zoom = zoom;
    view.repaint();
  }
}
