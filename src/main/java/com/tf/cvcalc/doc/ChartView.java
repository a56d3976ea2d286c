/*
 * Something that attaches itself to a BookView; ChartModel implements it.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.view.BookView;

public interface ChartView {
  void attach(BookView view);
}
