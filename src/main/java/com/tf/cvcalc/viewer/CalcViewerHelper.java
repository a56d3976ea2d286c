package com.tf.cvcalc.viewer;

import com.tf.calc.view.action.PathActions;
import com.tf.common.api.Host;
import com.tf.common.api.HostContext;
import com.tf.cvcalc.base.util.UndoSupport;
import com.tf.cvcalc.ctrl.filter.ShapeFilters;
import com.tf.cvcalc.doc.chart.ChartModel;
import com.tf.cvcalc.doc.ChartShape;
import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.doc.ShapeHandler;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.BookProperties;
import com.tf.cvcalc.doc.ChartData;
import com.tf.cvcalc.doc.ChartView;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.AbstractViewerHelper;
import com.tf.cvcalc.view.ViewerRegistry;
import com.tf.cvcalc.view.edit.EditTarget;
import com.tf.cvcalc.view.edit.Editor;
import com.tf.cvcalc.view.EmbedHost;
import com.tf.cvcalc.view.BookView;
import com.tf.cvcalc.view.ViewFactory;
import com.tf.cvcalc.view.UndoManager;
import com.tf.cvcalc.view.ui.StatusBar;
import com.tf.cvcalc.view.ShapeFilterContext;
import com.tf.cvcalc.view.bean.MainBeanBase;
import com.tf.drawing.IShapeList;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.DrawingHandler;

import java.awt.Component;
import java.awt.Window;
import java.beans.PropertyChangeEvent;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class CalcViewerHelper extends AbstractViewerHelper implements EditTarget {
  private HostContext host;

  public CalcViewerHelper(MainBeanBase mainBean, byte executionMode) {
    super(mainBean, executionMode);
  }
  
  // stores the current path in the book properties and repaints the embedding host
  public void refreshPath() {
    MainBeanBase mainBean = getMainBean();
    BookView bookView = mainBean.getView();
    BookProperties bookProperties = new BookProperties(mainBean.getDocument());
    String path = PathActions.getPath();
    bookProperties.setProperty("String Path", path); //NON-NLS
    bookView.setBookProperties(bookProperties);
    EmbedHost embedHost = getEmbedHost();
    // Only an AWT component host is repainted; other hosts just get the new properties.
    if (embedHost != null && embedHost instanceof Component) {
      ((Component) embedHost).repaint();
    }
  }

  @Override
  public UndoManager createDefaultUndoManager() {
    // Creating or setting undo managers and setting undo support throw here, while their getters
    // return null, so callers must check for a viewer before asking for the undo manager.
    throw new IllegalStateException("Viewer does not have undo feature");
  }

  @Override
  public UndoManager getDefaultUndoManager() {
    return null;
  }

  @Override
  public void setActiveUndoManager(UndoManager undoManager) {
    throw new IllegalStateException("Viewer does not have undo feature");
  }

  @Override
  public UndoManager getActiveUndoManager() {
    return null;
  }

  public JTextComponent getTextComponent() {
    return null;
  }

  @Override
  public void setUndoSupport(UndoSupport undoSupport) {
    throw new IllegalStateException("Viewer does not have undo feature");
  }

  @Override
  public UndoSupport getUndoSupport() {
    return null;
  }

  @Override
  public String getViewerId() {
    return "CALC_VIEWER";
  }

  @Override
  public Application getApplication() {
    return ViewFactory.getApplication();
  }

  @Override
  public StatusBar createStatusBar() {
    return new StatusBar();
  }

  @Override
  public int getInputMode() {
    return 0;
  }

  @Override
  protected void onPropertyChange(PropertyChangeEvent event) {
    String propertyName = event.getPropertyName();
    if (propertyName == "activeWindow" || propertyName == "activeBook") {
      // Both events register the viewer host, so an activeBook change registers it and then the
      // embed host.
      ViewerRegistry.register(getViewerHost());
    }
    if (propertyName == "activeBook") {
      Book activeBook = (Book) event.getNewValue();
      // A null book ends handling after the viewer host is registered; the embed host is not registered
      // and no sheet is attached.
      if (activeBook == null) {
        return;
      }
      ViewerRegistry.register(getEmbedHost());
      // attach the shapes or chart views of every sheet of the activated book
      int sheetCount = activeBook.getSheetCount();
      for (int i = 0; i < sheetCount; i++) {
        Sheet sheet = activeBook.getSheet(i);
        ChartModel model = sheet.getChart();
        BookView bookView = getBookView();
        // A sheet without a chart model is a normal sheet: its shapes are attached first, and its
        // filters are applied afterwards.
        if (model == null) {
          attachShapes(sheet, sheet.getShapeList(), bookView);
          applyFilters(sheet);
        } else {
          // chart sheet: activate its chart and attach the chart view
          sheet.activateChart(model);
          bookView.getChartViews().find(model).attach(bookView);
        }
      }
    }
  }

  // attaches the shapes of argument sheet to bookView
  private void attachShapes(Sheet sheet, IShapeList parent, BookView bookView) {
    int size = parent.getShapeCount();
    for (int i = 0; i < size; i++) {
      DrawingShape shape = parent.getShape(i);
      if (shape instanceof ChartShape) {
        ChartData data = ((ChartShape) shape).getChartData();
        if (data instanceof ChartModel){
          final ChartView v = (ChartView) data;
          bookView.getChartViews().find(v).attach(bookView);
        }
      }

      final DrawingHandler handler = shape.getHandler();
      if (handler instanceof ShapeHandler){
        final ShapeHandler sh = (ShapeHandler) handler;
        sh.refresh();
      }

      // Groups are handled recursively, so charts and handlers nested at any depth are attached
      // and refreshed; the group itself is refreshed before its children.
      if (shape instanceof GroupShape) {
        GroupShape group = (GroupShape) shape;
        attachShapes(sheet, group.getChildren(), bookView);
      }
    }
  }

  // reapplies the shape filters to the top-level shapes of the sheet
  private void applyFilters(Sheet sheet){
    // Only top-level shapes get filters here, all sharing one context bound to this sheet.
    ShapeFilterContext filterCtx = new ShapeFilterContext();
    filterCtx.setSheet(sheet);
    final IShapeList shapes = sheet.getShapeList();
    int length = shapes.getShapeCount();
    for (int i = 0; i < length; i++) {
      final DrawingShape shape = shapes.getShape(i);
      ShapeFilters.applyFilter(filterCtx, shape, filterCtx.getShapeInfo(shape), null);
    }
  }

  @Override
  public void release() {
    // If this book is being edited, the editing is finished.
    Editor editor = EditTarget.EDITING.getEditor();
    // The editor is shared, so it is cleared only when its "book" attribute is this very book
    // object; an edit on another book stays open.
    if (editor != null && editor.getAttributes().get("book") == getBook()) 
        EditTarget.EDITING.setEditor(null);

    // The editor is detached before the base release runs.
    super.release();
  }

  @Override
  public Host getHost() {
    return this.host;
  }

  @Override
  public void setHost(HostContext aHost) {
    this.host = aHost;
  }

  @Override
  public Window getWindow() {
    // A window host is its own window; a component host gives the window it sits in, else null.
    EmbedHost embedHost = getEmbedHost();
    if (embedHost instanceof Window) return (Window) embedHost;
    return embedHost instanceof Component
        ? SwingUtilities.getWindowAncestor((Component) embedHost) : null;
  }

  @Override
  public int getViewerType() {
    return 0;
  }
  
  
}
