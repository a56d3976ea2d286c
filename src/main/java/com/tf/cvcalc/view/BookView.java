/*
 * Paints the active sheet of a book in sheet pixels scaled by a zoom factor and offset by scroll
 * positions. Row tops come from Sheet, so hidden rows take no space; cells are drawn first, then
 * shapes, then the attached charts. Mouse presses turn screen coordinates back into a cell and set
 * it as the sheet's selection, and Page Up/Down scroll by one visible height. setBookProperties
 * switches books: it listens to the new book for repaints, drops old charts and tells the host
 * with an "activeBook" event.
 */
package com.tf.cvcalc.view;

import com.tf.common.font.FontManager;
import com.tf.cvcalc.base.PropertyEvent;
import com.tf.cvcalc.base.format.FormatManager;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.BookProperties;
import com.tf.cvcalc.doc.ChartShape;
import com.tf.cvcalc.doc.ChartView;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.chart.ChartModel;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShapeList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/** Paints the active sheet of a book: cells, shapes and charts, zoomed and scrolled. */
public class BookView extends JComponent {
  private final EmbedHost host;
  private final ChartViews chartViews = new ChartViews();
  /**
   * Both controllers repaint this view whenever their value changes.
   */
  private final ScrollController scrollController = new ScrollController(this);
  private final ZoomController zoomController = new ZoomController(this);
  private final PopupMenuManager popupMenuManager = new PopupMenuManager();
  private BookProperties bookProperties;
  private FontManager fontManager = FontManager.getInstance();
  private FormatManager formatManager = FormatManager.getInstance();

  public BookView(EmbedHost host) {
    this.host = host;
    setComponentPopupMenu(popupMenuManager);
    // Page Up/Down move by one visible height in unzoomed pixels; ScrollController clamps the
    // result at 0.
    addPageAction("MovePageUp", KeyEvent.VK_PAGE_UP, -1);
    addPageAction("MovePageDown", KeyEvent.VK_PAGE_DOWN, 1);
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        Sheet sheet = getActiveSheet();
        // Chart sheets take no cell selection.
        if (sheet != null && sheet.getChart() == null) {
          float zoom = zoomController.getZoom();
          // Coordinates are divided by zoom before the scroll offset is added: at zoom 2 with
          // vertical scroll 40, a click at y 100 lands on sheet y 90, row 4 when no rows are
          // hidden.
          int x = (int) (e.getX() / zoom) + scrollController.getHorizontalPosition();
          int y = (int) (e.getY() / zoom) + scrollController.getVerticalPosition();
          // Point holds the column as x and the row as y; getRowAt skips hidden rows.
          sheet.setSelection(new Point(x / Sheet.COLUMN_WIDTH, sheet.getRowAt(y)));
        }
      }
    });
  }

  private void addPageAction(String name, int key, int direction) {
    // Bound in the WHEN_FOCUSED input map, so the keys act only while this view has focus.
    getInputMap().put(KeyStroke.getKeyStroke(key, 0), name);
    getActionMap().put(name, new AbstractAction(name) {
      public void actionPerformed(ActionEvent e) {
        scrollController.setVerticalPosition(
            scrollController.getVerticalPosition() + direction * getVisibleHeight());
      }
    });
  }

  public BookProperties getBookProperties() {
    return bookProperties;
  }

  /** Shows these properties; another book is listened to and announced as "activeBook". */
  public void setBookProperties(BookProperties properties) {
    Book old = getBook();
    bookProperties = properties;
    Book book = properties.getBook();
    // Listener and chart reset happen only for a different book; new properties for the same book
    // just repaint.
    if (book != old) {
      // Any property change of the book, such as the active sheet, repaints this view.
      book.addPropertyChangeListener(e -> repaint());
      // Charts attached for the previous book are dropped.
      chartViews.clear();
      // On the first book the old value is null.
      host.propertyChange(new PropertyEvent(host, "activeBook", old, book));
    }
    repaint();
  }

  public Book getBook() {
    return bookProperties == null ? null : bookProperties.getBook();
  }

  public void setFontAndFormat(FontManager fontManager, FormatManager formatManager) {
    this.fontManager = fontManager;
    this.formatManager = formatManager;
  }

  public void showSheet(int index) {
    // The repaint comes through the listener added in setBookProperties; with no book set this
    // throws NullPointerException.
    getBook().setActiveSheetIndex(index);
  }

  public ChartViews getChartViews() {
    return chartViews;
  }

  public ScrollController getScrollController() {
    return scrollController;
  }

  public ZoomController getZoomController() {
    return zoomController;
  }

  public PopupMenuManager getPopupMenuManager() {
    return popupMenuManager;
  }

  public int getVisibleWidth() {
    // In sheet pixels: at zoom 1.5 an 800 px wide view covers 533 sheet pixels.
    return (int) (getWidth() / zoomController.getZoom());
  }

  public int getVisibleHeight() {
    return (int) (getHeight() / zoomController.getZoom());
  }

  private Sheet getActiveSheet() {
    Book book = getBook();
    return book == null ? null : book.getSheet(book.getActiveSheetIndex());
  }

  protected void paintComponent(Graphics graphics) {
    // Works on a copy so the scale and translate do not leak into the caller's Graphics.
    Graphics2D g = (Graphics2D) graphics.create();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, getWidth(), getHeight());
    Sheet sheet = getActiveSheet();
    // With no book the view stays blank white.
    if (sheet == null) return;
    int left = scrollController.getHorizontalPosition();
    int top = scrollController.getVerticalPosition();
    int width = getVisibleWidth();
    int height = getVisibleHeight();
    // Scaling comes before translating, so the translation is in sheet pixels and sheet point
    // (left, top) lands at screen (0, 0).
    g.scale(zoomController.getZoom(), zoomController.getZoom());
    g.translate(-left, -top);
    g.setFont(fontManager.getFont());
    // A hidden row has the same top as the next shown row, so it is skipped instead of drawn over
    // its neighbour; the loop stops once a row's top passes the bottom edge.
    for (int row = sheet.getRowAt(top); sheet.getRowTop(row) < top + height; row++) {
      if (sheet.isRowHidden(row)) continue;
      int y = sheet.getRowTop(row);
      // Columns have a fixed width, so the first drawn is left / 64: with left 100, drawing starts
      // at column 1, x 64.
      for (int col = left / Sheet.COLUMN_WIDTH; col * Sheet.COLUMN_WIDTH < left + width; col++) {
        int x = col * Sheet.COLUMN_WIDTH;
        g.setColor(Color.LIGHT_GRAY);
        g.drawRect(x, y, Sheet.COLUMN_WIDTH, Sheet.ROW_HEIGHT);
        g.setColor(Color.BLACK);
        // Baseline 6 px above the row's bottom and 3 px in from its left; empty cells format to
        // "".
        g.drawString(formatManager.format(sheet.getValue(row, col)), x + 3, y + Sheet.ROW_HEIGHT - 6);
      }
    }
    // Shapes draw over the cells, and charts over the shapes.
    paintShapes(g, sheet.getShapeList());
    for (ChartView view : chartViews) {
      // Throws ClassCastException if any other ChartView is in the list.
      ChartModel chart = (ChartModel) view;
      ChartShape shape = chart.getShape();
      // Only charts of the active sheet; a chart whose shape is hidden is skipped, while a chart
      // without a shape always shows.
      if (chart.getSheet() != sheet || shape != null && !shape.isVisible()) continue;
      // A chart without a shape fills the visible area, so it stays in view at any scroll.
      Rectangle box = shape == null ? new Rectangle(left, top, width, height) : shape.getBounds();
      g.setColor(Color.WHITE);
      g.fill(box);
      g.setColor(Color.DARK_GRAY);
      g.draw(box);
      g.drawString(chart.getTitle(), box.x + 6, box.y + 18);
    }
  }

  private void paintShapes(Graphics2D g, IShapeList shapes) {
    for (int i = 0; i < shapes.getShapeCount(); i++) {
      DrawingShape shape = shapes.getShape(i);
      // Chart shapes are drawn later from chartViews; a hidden group also hides its children,
      // since the recursion stops at it.
      if (!shape.isVisible() || shape instanceof ChartShape) continue;
      g.setColor(Color.BLUE);
      g.draw(shape.getBounds());
      g.drawString(shape.getName(), shape.getBounds().x + 3, shape.getBounds().y + 14);
      if (shape instanceof GroupShape group) paintShapes(g, group.getChildren());
    }
  }
}
