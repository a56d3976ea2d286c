/*
 * Ordered list of sheets plus the index of the active one; changing that index fires an
 * "activeSheetIndex" property change, which BookView uses to repaint.
 */
package com.tf.cvcalc.doc;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

public class Book {
  private final List<Sheet> sheets = new ArrayList<>();
  private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
  private int activeSheetIndex;

  public void addSheet(Sheet sheet) {
    sheets.add(sheet);
  }

  public Sheet getSheet(int index) {
    return sheets.get(index);
  }

  public int getSheetCount() {
    return sheets.size();
  }

  public int getActiveSheetIndex() {
    return activeSheetIndex;
  }

  /**
   * No range check here; a bad index fails later in getSheet.
   */
  public void setActiveSheetIndex(int index) {
    int old = activeSheetIndex;
    activeSheetIndex = index;
    // PropertyChangeSupport sends nothing when the old and new index are equal, so choosing the
    // same sheet again does not repaint.
    listeners.firePropertyChange("activeSheetIndex", old, index);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    listeners.addPropertyChangeListener(listener);
  }
}
