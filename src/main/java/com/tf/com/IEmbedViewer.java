/*
 * Declares what an embedding program can call: set-up, opening a file, closing and exit, the AWT
 * container to place, and display controls for margins, zoom, scrolling and paging.
 */
package com.tf.com;

import java.awt.Container;
import java.io.IOException;

/** The API of a viewer embedded in another program. */
public interface IEmbedViewer {
  void init();
  void open(String filePath) throws IOException;
  void close();
  void exit();
  Container getContainer();
  void setMarginsVisible(boolean show);
  void setZoomFactor(double factor);
  void setScrollSize(int size);
  void scrollLeft();
  void scrollRight();
  void lineUp();
  void lineDown();
  void scrollPageLeft();
  void scrollPageRight();
  void pageUp();
  void pageDown();
  void previousPage();
  void nextPage();
}
