package com.tf.cvcalc.view.ui;

import java.awt.Image;
import java.awt.image.BufferedImage;

public class AppIcon {
  /** A blank placeholder until the program has art of its own. */
  public static Image getImage() {
    return new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
  }
}
