/*
 * Runs the spreadsheet viewer as a Swing applet, either on its own or wrapped by a parent applet.
 * The constructor builds a CalcViewerHelper around a MainBean and lays out the toolbar and status
 * bar. When the parent's "embedded-viewer" parameter is "true", it also switches the helper to
 * execution mode 4 and adds an empty book named "Book1" at once. init and destroy register and
 * unregister the applet with AppletManager. Opening a path that is already open first calls
 * CloseBookAction and then OpenAction, while showBook builds or updates the view later on the
 * event thread.
 */
package com.tf.cvcalc.viewer;

import com.tf.common.abs.PreviewHost;
import com.tf.common.api.Document;
import com.tf.common.debug.Debug;
import com.tf.common.font.FontManager;
import com.tf.common.manager.AppletManager;
import com.tf.common.swing.TFUIManager;
import com.tf.cvcalc.api.CalcDocument;
import com.tf.cvcalc.base.ViewerListener;
import com.tf.cvcalc.base.format.FormatManager;
import com.tf.cvcalc.base.util.UndoSupport;
import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.BookProperties;
import com.tf.cvcalc.doc.util.PathUtil;
import com.tf.cvcalc.view.BookView;
import com.tf.cvcalc.view.MainBean;
import com.tf.cvcalc.view.PopupMenuManager;
import com.tf.cvcalc.view.UndoManager;
import com.tf.cvcalc.view.ViewSettings;
import com.tf.cvcalc.view.ViewerEvents;
import com.tf.cvcalc.view.ViewerHelper;
import com.tf.cvcalc.view.ViewerHost;
import com.tf.cvcalc.view.ViewerLayout;
import com.tf.cvcalc.view.action.CloseBookAction;
import com.tf.cvcalc.view.action.OpenAction;
import com.tf.cvcalc.view.bean.MainBeanBase;
import com.tf.cvcalc.view.ui.FocusPolicy;
import com.tf.cvcalc.view.ui.StatusBar;
import com.tf.cvcalc.view.ui.ToolBarViewer;

import java.awt.Color;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.Locale;

import javax.swing.ActionMap;
import javax.swing.JApplet;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class CalcViewerApplet
       extends JApplet
       implements ViewerHost, com.tf.common.api.DocumentViewer {

  static {
    // Runs once when the class is loaded, before any constructor, so the UI manager is set up
    // before components are built.
    TFUIManager.initialize();
  }
  
  private ViewerHelper helper;
  private ToolBarViewer toolBar;

  private StatusBar statusBar;

  /**
   * Null when built with the no-argument constructor; it is only read in the constructor, for the
   * "embedded-viewer" parameter.
   */
  private JApplet parentApplet;

  public CalcViewerApplet() {
    // Passes no parent, so the embedded branch in the other constructor is skipped.
    this(null);
  }

  /**
   * @constructor
   */
  public CalcViewerApplet(JApplet parent) {
    super();

    parentApplet = parent;

    setFocusTraversalPolicy(FocusPolicy.getInstance());

    MainBean mainBean = new MainBean(this);
    // The helper must exist before createStatusBar below and before any book view lookup.
    helper = createHelper(mainBean);

    getContentPane().setLayout(new ViewerLayout());
    getContentPane().setBackground(Color.GRAY);

    statusBar = helper.createStatusBar();
    toolBar = mainBean.createToolBar("Viewer");
    getContentPane().add("V_BEFORE", toolBar);
    getContentPane().add("V_AFTER", statusBar);

    Book book;
    BookView bookView;
    // viewer applet일때와 embedded applet일때를 구분하기 위한 곳.
    if (parentApplet != null && Boolean.valueOf(
        parentApplet.getParameter("embedded-viewer")).equals(Boolean.TRUE)) {
      // Set before the document is created, so later helper calls see mode 4.
      helper.setExecutionMode((byte) 4);
      book = mainBean.createDocument();
  
      mainBean.setDocument(book);
      bookView = mainBean.getView();
      BookProperties bProp = new BookProperties(book);
      // The new empty book gets the fixed path "Book1" rather than a file path.
      bProp.setString("String Path", "Book1");
      bookView.setBookProperties(bProp);
      getContentPane().add(bookView, "CENTER");
    }

    // Registered with ViewerEvents only after the layout and the optional book are in place.
    ViewerEvents.getInstance().register(this);
  }

  /**
   * {@inheritDoc}
   */
  public ViewSettings getViewSettings() {
    // The scroll controller serves as the view settings; this needs a book view and throws
    // NullPointerException without one.
    return getBookView().getScrollController();
  }

  public PopupMenuManager getPopupMenuMgr(){
    return getBookView().getPopupMenuManager();
  }
  
  /**
   * {@inheritDoc}
   */
  public JToolBar getToolBarViewer() {
    return toolBar;
  }

  /**
   * {@inheritDoc}
   */
  public StatusBar getStatusBar() {
    return statusBar;
  }

  /**
   * {@inheritDoc}
   */
  public Book getBook() {
    return helper.getBook();
  }

  /**
   * {@inheritDoc}
   */
  public BookView getBookView() {
    return helper.getBookView();
  }

  /**
   * {@inheritDoc}
   */
  public void destroyBookView() {
    helper.refreshPath();
  }

  /**
   * {@inheritDoc}
   */
  public void init() {
    // Pairs with removeApplet in destroy.
    AppletManager.addApplet(this);
  }

  /**
   * {@inheritDoc}
   */
  public void destroy() {
    try {
      // If dispose throws, removeApplet is skipped, and the exception is printed only when
      // Debug.ENABLED is set.
      dispose();

      AppletManager.removeApplet(this);
    } catch (Exception e) {
      if (Debug.ENABLED) e.printStackTrace();
    }
  }

  /**
   * {@inheritDoc}
   */
  public String getApplicationName() {
    return helper.getApplicationName();
  }

  public Application getApplication() {
    return helper.getApplication();
  }
  
  /**
   * {@inheritDoc}
   */
  public void setPreviewMode(boolean value, PreviewHost com) {
    helper.setPreviewMode(value, com);
  }

  /** isPreviewMode */
  public boolean isPreviewMode() {
    return helper.isPreviewMode();
  }

  /** {@inheritDoc} */
  public MainBeanBase getMainBean() {
    return helper.getMainBean();
  }

  /**
   * {@inheritDoc}
   */
  public ActionMap getActionMap() {
    // Uses the helper's action map, unlike the frame viewer's static ACTION_MAP.
    return helper.getActionMap();
  }

  public void addListener(ViewerListener listener) {
    helper.addListener(listener);
  }

  public void removeListener(ViewerListener listener) {
    helper.removeListener(listener);
  }

  public void showBook(BookProperties bProp) {
    final BookProperties book = bProp;
    // Same deferred build-or-update as the other viewers: the first call creates the view, adds it
    // at "CENTER" and validates its parent, while later calls only replace its book properties.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        Book bk = book.getBook();
        BookView bv = getBookView();
        if (bv == null) {
          MainBean mainBean = (MainBean) getMainBean();
          mainBean.setDocument(bk);
          bv = mainBean.getView();
          bv.setBookProperties(book);
          bv.setFontAndFormat(FontManager.getInstance(), FormatManager.getInstance());
          getContentPane().add(bv, "CENTER");
          bv.showSheet(bk.getActiveSheetIndex());
          bv.getParent().validate();
        } else {
          bv.setBookProperties(book);
        }

        if (!bv.isVisible()) {
          bv.setVisible(true);
        }

        bv.requestFocus();
      }
    });
  }

  /**
   * {@inheritDoc}
   */
  public int getInputMode() {
    return helper.getInputMode();
  }

  /**
   * {@inheritDoc}
   */
  public Object getSelection() {
    return helper.getSelection();
  }

  /** {@inheritDoc} */
  public boolean isSelectionSupported() {
    return true;
  }

  /** {@inheritDoc} */
  public UndoManager createDefaultUndoManager() {
    return helper.createDefaultUndoManager();
  }

  /** {@inheritDoc} */
  public UndoManager getDefaultUndoManager() {
    return helper.getDefaultUndoManager();
  }

  /** {@inheritDoc} */
  public void setActiveUndoManager(UndoManager undoManager) {
    helper.setActiveUndoManager(undoManager);
  }

  /** {@inheritDoc} */
  public UndoManager getActiveUndoManager() {
    return helper.getActiveUndoManager();
  }

  /** {@inheritDoc} */
  public JTextComponent getActiveTextComponent() {
    return helper.getTextComponent();
  }

  /** {@inheritDoc} */
  public void setActiveUndoSupported(UndoSupport undoSupport) {
    helper.setUndoSupport(undoSupport);
  }

  /** {@inheritDoc} */
  public UndoSupport getActiveUndoSupported() {
    return helper.getUndoSupport();
  }

  /**
   * {@inheritDoc}
   */
  public void setTitle(String title) {
    // do nothing
  }

  public String getApplicationID() {
    return helper.getViewerId();
  }

  /**
   * {@inheritDoc}
   */
  public ViewerHelper createHelper(MainBeanBase mainBean) {
    // The byte argument 1 is passed as is to the helper.
    return new CalcViewerHelper(mainBean, (byte) 1);
  }

  /** {@inheritDoc} */
  public void propertyChange(PropertyChangeEvent e) {
    helper.propertyChange(e);
  }

  public void dispose() {
    // Only the helper is released; removal from AppletManager happens in destroy.
    helper.release();
  }

  public void processBeforeClose(PropertyChangeEvent evt) {
    // ignore
  }
  
  public byte getExecutionMode() {
    return helper.getExecutionMode();
  }

  /** {@inheritDoc} */
  public void openFile(String filePath) {
    if (filePath != null) {
      // The path is normalized before the check; a book already open is closed through
      // CloseBookAction and then opened again.
      if (getApplication().isBookOpen(PathUtil.normalize(filePath))) {
        CloseBookAction.close(this);
      }
      OpenAction.INSTANCE.open(this, filePath);
    }
  }

  public Window getWindow() {
    // This viewer reports no owning window, so callers get null.
    return null;
  }
  public Locale getDocumentLocale() {
    return helper.getDocumentLocale();
  }
  
  public void setDocumentLocale(Locale locale) {
    helper.setDocumentLocale(locale);
  }
  public void clear() {
  }

  public Document getDocument() {
    return helper.getHost();
  }

  public Document open(String filePath) {
    // A null path skips opening but still wraps the current view's properties, which throws
    // NullPointerException if no view exists.
    if (filePath != null) {
      if (getApplication().isBookOpen(PathUtil.normalize(filePath))) {
        CloseBookAction.close(this);
      }
      OpenAction.INSTANCE.open(this, filePath);
    }
    CalcDocument document = new CalcDocument(this, this.getBookView().getBookProperties());
    helper.setDocument(document);
    return document;
  }

  public Document open(File file) {
    return this.open(file.getAbsolutePath());
  }

  public boolean quit(int option) {
    // Unlike the frame viewer, quit only disposes the helper; the option is ignored.
    dispose();
    return true;
  }

  public boolean canOpen() {
    BookView bookView = getBookView();
    // Opening is allowed while the book view is missing, hidden or its properties set
    // "boolean Ignorable"; a shown, non-ignorable book blocks it.
    if (bookView == null || bookView.isVisible() == false) {
      return true;  
    } else if (bookView.getBookProperties().getBoolean("boolean Ignorable", false) == true) {
      return true;  
    }
    return false;
  }
  public int getType() {
    return helper.getViewerType();
  }
}
