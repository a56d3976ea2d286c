/*
 * Holds a book view's horizontal and vertical scroll offsets in unzoomed sheet pixels and repaints
 * the view after each change.
 */
package com.tf.cvcalc.view;

/** The scroll position of a book view in px; never below 0. */
public class ScrollController implements ViewSettings {
  private final BookView view;
  private int horizontalPosition;
  private int verticalPosition;

  public ScrollController(BookView view) {
    this.view = view;
  }

  public int getHorizontalPosition() {
    return horizontalPosition;
  }

  public void setHorizontalPosition(int position) {
    // A request of -30 becomes 0; there is no upper bound.
    horizontalPosition = Math.max(0, position);
    view.repaint();
  }

  public int getVerticalPosition() {
    return verticalPosition;
  }

  public void setVerticalPosition(int position) {
    verticalPosition = Math.max(0, position);
    view.repaint();
  }

  public BookView getViewArea() {
    return view;
  }
}
