package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.chart.ChartModel;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeList;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/** A sheet's cells, hidden rows, shapes and chart; its geometry is shared by view and shapes. */
public class Sheet {
  public static final int COLUMN_WIDTH = 64;
  public static final int ROW_HEIGHT = 20;

  private final String name;
  private final Map<Point, Object> values = new HashMap<>();
  private final TreeSet<Integer> hiddenRows = new TreeSet<>();
  private final ShapeList shapes = new ShapeList();
  private ChartModel chart;
  private Object selection = new Point(0, 0);

  public Sheet(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public Object getValue(int row, int col) {
    return values.get(new Point(col, row));
  }

  public void setValue(int row, int col, Object value) {
    values.put(new Point(col, row), value);
  }

  public boolean isRowHidden(int row) {
    return hiddenRows.contains(row);
  }

  public void setRowHidden(int row, boolean hidden) {
    if (hidden) hiddenRows.add(row); else hiddenRows.remove(row);
  }

  public IShapeList getShapeList() {
    return shapes;
  }

  public ChartModel getChart() {
    return chart;
  }

  public void setChart(ChartModel chart) {
    this.chart = chart;
  }

  /** The selected cell as a Point (x column, y row), or the active chart. */
  public Object getSelection() {
    return selection;
  }

  public void setSelection(Object selection) {
    this.selection = selection;
  }

  public void activateChart(ChartModel model) {
    selection = model;
  }

  public int getRowTop(int row) {
    return (row - hiddenRows.headSet(row).size()) * ROW_HEIGHT;
  }

  /** The shown row at y. */
  public int getRowAt(int y) {
    int row = 0;
    while (getRowTop(row + 1) <= y) row++;
    return row;
  }

  /** The pixel area of cells (x column, y row, width columns, height rows). */
  public Rectangle getArea(Rectangle cells) {
    int top = getRowTop(cells.y);
    return new Rectangle(cells.x * COLUMN_WIDTH, top, cells.width * COLUMN_WIDTH,
        getRowTop(cells.y + cells.height) - top);
  }
}
