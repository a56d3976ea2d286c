/*
 * Reads a spreadsheet file read-only with Apache POI and copies each sheet's values, hidden rows,
 * shapes and charts into a Book. The book is wrapped in BookProperties with its path and a
 * read-only flag, the path is recorded, and the host is retitled and told to show it. open then
 * waits until the host's view displays exactly those properties. The menu command picks a file
 * with a chooser, opens it into the active viewer and reports runtime failures in a dialog.
 */
package com.tf.cvcalc.view.action;

import com.tf.calc.view.action.PathActions;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.BookProperties;
import com.tf.cvcalc.doc.ChartShape;
import com.tf.cvcalc.doc.ShapeHandler;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.chart.ChartModel;
import com.tf.cvcalc.view.BookView;
import com.tf.cvcalc.view.EmbedHost;
import com.tf.cvcalc.view.ViewerRegistry;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.ShapeList;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Objects;
import java.util.concurrent.locks.LockSupport;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Shape;
import org.apache.poi.ss.usermodel.ShapeContainer;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFChartSheet;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFGraphicFrame;

/** Reads an xls or xlsx workbook into a book and shows it in a host. */
public class OpenAction extends AbstractAction {
  public static final OpenAction INSTANCE = new OpenAction();

  private OpenAction() {
    super("Open");
  }

  public void actionPerformed(ActionEvent e) {
    JFileChooser chooser = new JFileChooser();
    // Cancelling the chooser leaves everything unchanged.
    if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) return;
    try {
      // A null active viewer or a failed read ends up here as a RuntimeException, with IO errors
      // wrapped as UncheckedIOException.
      open(ViewerRegistry.getActiveViewer(), chooser.getSelectedFile().getPath());
    } catch (RuntimeException ex) {
      JOptionPane.showMessageDialog(null, ex.toString(), "Open", JOptionPane.ERROR_MESSAGE);
    }
  }

  /** Returns once the host's book view shows the book. */
  public void open(EmbedHost host, String path) {
    File file = new File(path);
    Book book = new Book();
    // Opened read-only with no password; the workbook is closed before the host is touched.
    try (Workbook workbook = WorkbookFactory.create(file, null, true)) {
      for (org.apache.poi.ss.usermodel.Sheet source : workbook) {
        book.addSheet(readSheet(source));
      }
      // Set after all sheets are added, so the index taken from the file refers to an existing
      // sheet.
      book.setActiveSheetIndex(workbook.getActiveSheetIndex());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    BookProperties properties = new BookProperties(book);
    properties.setString("String Path", path);
    // True when this process cannot write the file; stored boxed so getBoolean can read it.
    properties.setProperty("boolean ReadOnly", !file.canWrite());
    PathActions.setPath(path);
    // Uses the file name rather than the full path, followed by the host's application name.
    host.setTitle(file.getName() + " - " + host.getApplicationName());
    host.showBook(properties);
    // On the event thread the polling below would block the events that build the view, so a
    // secondary loop first runs the events already queued; invokeLater puts its exit behind them.
    if (EventQueue.isDispatchThread()) {
      // the view is built by a later event: let events run until it has been
      SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
      EventQueue.invokeLater(loop::exit);
      loop.enter();
    }
    BookView view;
    // Polls every millisecond, without a time limit, until the view holds these very properties,
    // is visible and sits in a container.
    while ((view = host.getBookView()) == null || view.getBookProperties() != properties
        || !view.isVisible() || view.getParent() == null) {
      LockSupport.parkNanos(1_000_000);
    }
  }

  private static Sheet readSheet(org.apache.poi.ss.usermodel.Sheet source) {
    Sheet sheet = new Sheet(source.getSheetName());
    for (Row row : source) {
      // Only rows present in the file are visited; a zero-height row is hidden and every other row
      // stays shown.
      sheet.setRowHidden(row.getRowNum(), row.getZeroHeight());
      for (Cell cell : row) {
        // Values are keyed by row and column index; blank and error cells store null.
        sheet.setValue(row.getRowNum(), cell.getColumnIndex(), value(cell, cell.getCellType()));
      }
    }
    // null when the sheet has no drawing.
    Object drawing = source.getDrawingPatriarch();
    if (source instanceof XSSFChartSheet) {
      // A chart sheet is read as one chart, the first in its drawing; with no shape, BookView
      // draws it over the visible area.
      XSSFChart chart = ((XSSFDrawing) drawing).getCharts().get(0);
      // A missing title becomes an empty string.
      sheet.setChart(new ChartModel(sheet, Objects.toString(chart.getTitleText(), ""), null));
    } else if (drawing != null) {
      readShapes(sheet, (ShapeContainer<?>) drawing, (ShapeList) sheet.getShapeList(), null);
    }
    return sheet;
  }

  private static Object value(Cell cell, CellType type) {
    return switch (type) {
      // Date-formatted numbers become a Date, which FormatManager prints as yyyy-MM-dd; other
      // numbers stay Double.
      case NUMERIC -> DateUtil.isCellDateFormatted(cell) ? cell.getDateCellValue() : (Object) cell.getNumericCellValue();
      case STRING -> cell.getStringCellValue();
      case BOOLEAN -> cell.getBooleanCellValue();
      // Formulas are not evaluated: the cached result type goes through the same switch, so a
      // cached 42 is stored as 42.0 and shows as "42".
      case FORMULA -> value(cell, cell.getCachedFormulaResultType());
      // Blank, error and any other type give null, shown as an empty cell.
      default -> null;
    };
  }

  /** Shapes without a cell anchor take their group's. */
  private static void readShapes(Sheet sheet, Iterable<? extends Shape> sources, ShapeList shapes,
      Rectangle groupAnchor) {
    for (Shape source : sources) {
      // End cells are inclusive: columns 2 to 4 and rows 5 to 5 give x 2, y 5, width 3, height 1.
      Rectangle anchor = source.getAnchor() instanceof ClientAnchor a
          ? new Rectangle(a.getCol1(), a.getRow1(), a.getCol2() - a.getCol1() + 1, a.getRow2() - a.getRow1() + 1)
          : groupAnchor;
      String name = Objects.toString(source.getShapeName(), "");
      // Only graphic frames are matched to a chart; other shapes get null.
      XSSFChart chart = source instanceof XSSFGraphicFrame frame ? findChart(frame) : null;
      DrawingShape shape;
      // Groups are checked first, so a group's children are read recursively into its own list
      // with its anchor as fallback.
      if (source instanceof ShapeContainer<?> children) {
        GroupShape group = new GroupShape(name, anchor);
        readShapes(sheet, children, group.getChildren(), anchor);
        shape = group;
      } else if (chart != null) {
        shape = new ChartShape(name, anchor, sheet, Objects.toString(chart.getTitleText(), ""));
      } else {
        shape = new DrawingShape(name, anchor);
      }
      // Every shape, groups included, gets a handler tied to this sheet.
      shape.setHandler(new ShapeHandler(sheet, shape));
      shapes.add(shape);
    }
  }

  private static XSSFChart findChart(XSSFGraphicFrame frame) {
    for (XSSFChart chart : frame.getDrawing().getCharts()) {
      // Matched by the frame id within the frame's drawing; no match leaves a plain shape.
      if (chart.getGraphicFrame().getId() == frame.getId()) return chart;
    }
    return null;
  }
}
