/*
 * Single shared holder of the font that cells are drawn in: 12 point plain sans serif, created
 * once.
 */
package com.tf.common.font;

import java.awt.Font;

public class FontManager {
  private static final FontManager INSTANCE = new FontManager();
  private final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

  public static FontManager getInstance() {
    return INSTANCE;
  }

  /** The cell font. */
  public Font getFont() {
    return font;
  }
}
