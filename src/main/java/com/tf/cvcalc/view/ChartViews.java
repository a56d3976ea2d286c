package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.ChartView;

import java.util.ArrayList;

public class ChartViews extends ArrayList<ChartView> {
  /** The element equal to view, else view itself. */
  public ChartView find(ChartView view) {
    int index = indexOf(view);
    return index < 0 ? view : get(index);
  }
}
