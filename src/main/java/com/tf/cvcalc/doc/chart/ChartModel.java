/*
 * Holds a chart's sheet, title and, for a chart on a worksheet, the ChartShape it sits in; attach
 * adds it to a book view's chart list and repaints, and BookView draws it in the shape's bounds,
 * or over the whole visible area when the shape is null.
 */
package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.ChartData;
import com.tf.cvcalc.doc.ChartShape;
import com.tf.cvcalc.doc.ChartView;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.BookView;

/** A chart of a sheet; its shape is null on a chart sheet. */
public class ChartModel implements ChartData, ChartView {
  private final Sheet sheet;
  private final String title;
  private final ChartShape shape;

  public ChartModel(Sheet sheet, String title, ChartShape shape) {
    this.sheet = sheet;
    this.title = title;
    this.shape = shape;
  }

  public Sheet getSheet() {
    return sheet;
  }

  public String getTitle() {
    return title;
  }

  public ChartShape getShape() {
    return shape;
  }

  public void attach(BookView view) {
    // contains uses equals, which is identity here, so attaching twice keeps one entry.
    if (!view.getChartViews().contains(this)) view.getChartViews().add(this);
    view.repaint();
  }
}
