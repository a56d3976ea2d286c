/*
 * A drawing shape that owns a chart model built from its sheet and title, with the model pointing
 * back at this shape so the view can draw the chart in its bounds.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.chart.ChartModel;
import com.tf.drawing.DrawingShape;

import java.awt.Rectangle;

/** An embedded chart: the shape and its chart model. */
public class ChartShape extends DrawingShape {
  private final ChartModel chartData;

  public ChartShape(String name, Rectangle anchor, Sheet sheet, String title) {
    super(name, anchor);
    chartData = new ChartModel(sheet, title, this);
  }

  public ChartData getChartData() {
    return chartData;
  }
}
