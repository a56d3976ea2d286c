/*
 * Moves a scroll controller by pending horizontal and vertical amounts when the action fires, then
 * zeroes both, so each amount applies once. The setters and the action share the single INSTANCE,
 * so callers set the controller and amounts right before firing it; the controller must be set
 * first.
 */
package com.tf.cvcalc.view.action;

import com.tf.cvcalc.view.ScrollController;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Moves a scroll controller by the amounts set, then forgets them. */
public class ScrollAction extends AbstractAction {
  public static final ScrollAction INSTANCE = new ScrollAction();
  private int horizontalAmount;
  private int verticalAmount;
  private ScrollController scrollController;

  public void setHorizontalAmount(int amount) {
    horizontalAmount = amount;
  }

  public void setVerticalAmount(int amount) {
    verticalAmount = amount;
  }

  public void setScrollController(ScrollController controller) {
    scrollController = controller;
  }

  /**
   * Example: position 10 with horizontal amount 5 becomes 15; a second firing with no new setter
   * call adds 0.
   */
  public void actionPerformed(ActionEvent e) {
    scrollController.setHorizontalPosition(scrollController.getHorizontalPosition() + horizontalAmount);
    scrollController.setVerticalPosition(scrollController.getVerticalPosition() + verticalAmount);
    horizontalAmount = 0;
    verticalAmount = 0;
  }
}
