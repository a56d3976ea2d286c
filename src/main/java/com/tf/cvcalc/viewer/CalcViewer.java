/*
 * Runs the spreadsheet viewer as a top-level frame with a toolbar, a status bar and, where the
 * platform uses a screen menu bar, a menu bar. The constructor registers the frame with
 * Application, builds a CalcViewerHelper around a MainBean, makes this the active viewer in
 * ViewerRegistry and installs a window listener that owns the whole close sequence. Most other
 * methods delegate to the helper or its BookView. open hands the path to OpenAction and wraps the
 * view's book properties in a CalcDocument stored on the helper, and main creates and shows a
 * frame, then opens a file if one is given.
 */
package com.tf.cvcalc.viewer;

import com.tf.common.abs.PreviewHost;
import com.tf.common.api.Document;
import com.tf.common.control.ViewerFrame;
import com.tf.common.font.FontManager;
import com.tf.common.manager.MenuBarManager;
import com.tf.common.util.SystemUtils;
import com.tf.cvcalc.api.CalcDocument;
import com.tf.cvcalc.base.PropertyEvent;
import com.tf.cvcalc.base.ViewerListener;
import com.tf.cvcalc.base.format.FormatManager;
import com.tf.cvcalc.base.util.UndoSupport;
import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.BookProperties;
import com.tf.cvcalc.view.BookView;
import com.tf.cvcalc.view.MainBean;
import com.tf.cvcalc.view.PopupMenuManager;
import com.tf.cvcalc.view.UndoManager;
import com.tf.cvcalc.view.ViewerActions;
import com.tf.cvcalc.view.ViewerEntry;
import com.tf.cvcalc.view.ViewerHelper;
import com.tf.cvcalc.view.ViewerHost;
import com.tf.cvcalc.view.ViewerLayout;
import com.tf.cvcalc.view.ViewerRegistry;
import com.tf.cvcalc.view.action.ExitAction;
import com.tf.cvcalc.view.action.OpenAction;
import com.tf.cvcalc.view.bean.MainBeanBase;
import com.tf.cvcalc.view.ui.AppIcon;
import com.tf.cvcalc.view.ui.FocusPolicy;
import com.tf.cvcalc.view.ui.StatusBar;
import com.tf.cvcalc.view.ui.WindowIconifyHandler;
import com.tf.cvcalc.view.ui.WindowOpenedHandler;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.Locale;

import javax.swing.ActionMap;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.tf.io.XFUtil;
import com.tf.io.XFile;

public class CalcViewer
       extends ViewerFrame
       implements ViewerHost, com.tf.common.api.DocumentViewer {

  /**
   * Created once in the constructor from the main bean under the name "Viewer" and placed at
   * "V_BEFORE".
   */
  private JToolBar toolBar;
  /**
   * Built by the helper and placed at "V_AFTER".
   */
  private StatusBar statusBar;
  private ViewerHelper helper;
  
  private CalcDocument document;

  /**
   * {@inheritDoc}
   */
  public ActionMap getActionMap() {
    // Returns the static ViewerActions.ACTION_MAP rather than a per-frame map, so every frame
    // reports the same actions.
    return ViewerActions.ACTION_MAP;
  }

  /**
   * @constructor
   */
  public CalcViewer() {
    super();

    // The frame is added as a host before any of its parts are built.
    Application.getInstance().addViewerHost(this);
    
    setIconImage(AppIcon.getImage());
    setFocusTraversalPolicy(FocusPolicy.getInstance());

    // Closing is left entirely to the window listener below, so the frame stays open unless
    // windowClosing itself hides or disposes it.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

    MainBean mainBean = new MainBean(this);
    // The helper must exist before createStatusBar below and before any getBookView call.
    helper = createHelper(mainBean);
    // Runs after the helper exists and before the toolbar and status bar are added, since those
    // are placed with ViewerLayout constraints.
    initLayout();

    // The frame becomes the active viewer before its toolbar and status bar exist.
    ViewerRegistry.setActiveViewer(this);
    
    statusBar = helper.createStatusBar();
    
    toolBar = mainBean.createToolBar("Viewer");
    // "V_BEFORE" and "V_AFTER" are the constraint strings ViewerLayout receives for the two bars.
    getContentPane().add("V_BEFORE", toolBar);
    
    // set menubar
    int viewerKind = Application.getInstance().getViewerMode();
    // The menu bar is attached only when a screen menu bar is in use; in viewer mode 0 it is also
    // handed to MenuBarManager.
    if (SystemUtils.usesScreenMenuBar()) {
      if (viewerKind == 0) {
        MenuBarManager.getInstance().addMenuBar(mainBean.getMenuBar());
      }
      setJMenuBar(mainBean.getMenuBar());
    }

    getContentPane().add("V_AFTER", statusBar);
    // Registered with Application through a ViewerEntry whose first argument is null.
    Application.getInstance()
               .register(new ViewerEntry(null, this));
    
    // Size and position come from the registry's default bounds and are set after the contents are
    // added.
    setBounds(ViewerRegistry.getDefaultBounds());

    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        // In preview mode a close request only leaves preview; the frame stays open.
        if (isPreviewMode()) {
          setPreviewMode(false, null);
        } else {
          // 보호된 파일인지 검사; an empty viewer has no book view and no file state to save.
          if (getBookView() != null) {
            // Path and read-only flag are read from the book properties; the path defaults to null
            // when absent.
            BookProperties bProp = getBookView().getBookProperties();
            String filePath = bProp.getString("String Path", null);
            XFile file = new XFile(filePath);
            try {
              // 읽기 전용이 아닐 때만 파일 상태를 저장한다.
              if (!bProp.getBoolean("boolean ReadOnly", false)) {
                XFUtil.saveFileState(CalcViewer.this, file);
              }
            } catch (java.io.IOException ex) {
              // A failed save is only printed, and closing continues.
              ex.printStackTrace();
            }
          }
          // In viewer mode 1 with a screen menu bar the frame is cleared and hidden instead of
          // disposed, so the helper is not released.
          if (Application.getInstance().getViewerMode() == 1
              && SystemUtils.usesScreenMenuBar()) {
            // 현재 창을 닫는다.
            clear();
            setVisible(false);
            
            // Sent through this frame's own propertyChange, so the helper sees an "activeBook"
            // change with a null old value and the current book as the new one.
            propertyChange(new PropertyEvent(CalcViewer.this, "activeBook", null, getBook()));
           
            return;
          }
          
          // 리소스를 해제한다.
          dispose();
        }
      }

      public void windowOpened(WindowEvent we) {
        // Window events are handed to shared handler singletons; iconify and deiconify both go to
        // the same handler.
        WindowOpenedHandler.INSTANCE.handle();
      }

      public void windowIconified(WindowEvent we) {
        WindowIconifyHandler.INSTANCE.handle();
      }

      public void windowDeiconified(WindowEvent we) {
        WindowIconifyHandler.INSTANCE.handle();
      }
    });
  }

  private void initLayout() {
    getContentPane().setLayout(new ViewerLayout());
    getContentPane().setBackground(Color.GRAY);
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

  public PopupMenuManager getPopupMenuMgr(){
    // Needs a book view; before showBook has built one this throws NullPointerException.
    return getBookView().getPopupMenuManager();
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
  public Window getWindow() {
  	return CalcViewer.this;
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

  /**
   * {@inheritDoc}
   */
  public boolean isPreviewMode() {
    return helper.isPreviewMode();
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
  public void destroyBookView() {
    // Delegates to the helper's refreshPath; no component is removed here.
    helper.refreshPath();
  }

  /**
   * {@inheritDoc}
   */
  public MainBeanBase getMainBean() {
    return helper.getMainBean();
  }

  /** {@inheritDoc} */
  public void addListener(ViewerListener listener) {
    helper.addListener(listener);
  }

  /** {@inheritDoc} */
  public void removeListener(ViewerListener listener) {
    helper.removeListener(listener);
  }

  /** {@inheritDoc} */
  public void propertyChange(PropertyChangeEvent e) {
    helper.propertyChange(e);
  }

  /**
  * {@inheritDoc}
  */
  public void showBook(BookProperties bProp) {
    final BookProperties book = bProp;
    // Runs later on the event dispatch thread, so showBook returns before the view is built or
    // shown; a view is created only on the first call, later calls swap its properties.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        Book bk = book.getBook();
        BookView bv = getBookView();
        if (bv == null) {
          MainBean mainBean = (MainBean) getMainBean();
          mainBean.setDocument(bk);
          bv = mainBean.getView();
          bv.setBookProperties(book);
  
          // Fonts and number formats come from the FontManager and FormatManager singletons.
          bv.setFontAndFormat(FontManager.getInstance(), FormatManager.getInstance());
  
          getContentPane().add(bv, "CENTER");
  
          bv.showSheet(bk.getActiveSheetIndex());
          // Validates the content pane the view was just added to, so the new view is laid out.
          bv.getParent().validate();
        } else {
          bv.setBookProperties(book);
        }

        // 보여주기
        if (!bv.isVisible()) {
          bv.setVisible(true);
        }
        // 이벤트 처리 가능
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
  public UndoManager createDefaultUndoManager() {
    return helper.createDefaultUndoManager();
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
  public UndoManager getDefaultUndoManager() {
    return helper.getDefaultUndoManager();
  }

  public void dispose() {
    // The frame's own resources are released before the helper's.
    super.dispose();
    helper.release();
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

  public String getApplicationID() {
    // The identifier comes from the helper, unlike the embed viewer's fixed string.
    return helper.getViewerId();
  }

  public boolean isSelectionSupported() {
    return true;
  }

  public ViewerHelper createHelper(MainBeanBase mainBean) {
    // The byte argument 0 is passed as is to the helper.
    return new CalcViewerHelper(mainBean, (byte) 0);
  }

  public void processBeforeClose(PropertyChangeEvent evt) {
    // ignore
  }
  
  /**
   * Returns the current execution mode.
   * @return the current execution mode
   */
  public byte getExecutionMode() {
    return helper.getExecutionMode();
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
    // Returns whatever the helper's getHost gives; open stores its CalcDocument through
    // helper.setDocument.
    return helper.getHost();
  }

  public Document open(String filePath) {
    OpenAction.INSTANCE.open(this, filePath);
    // Reads the book view right after OpenAction returns, so if no view exists at that point this
    // throws NullPointerException; each call builds a new CalcDocument and hands it to the helper.
    CalcDocument document = new CalcDocument(this, this.getBookView().getBookProperties());
    helper.setDocument(document);
    return document;
  }
  public Document open(File file) {
     // The file is turned into an absolute path before delegating to open(String).
     return this.open(file.getAbsolutePath());
  }
  public boolean quit(int option) {
    // The option is ignored and quit always reports true.
    ExitAction.INSTANCE.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
    return true;
  }
  public boolean canOpen() {
    // Always true, whereas the applet viewer checks the state of its book view.
    return true;
  }
  public int getViewerType() {
    return helper.getViewerType();
  }

  /** Starts the viewer, opening the workbook given as the first argument. */
  public static void main(String[] args) {
    CalcViewer viewer = new CalcViewer();
    viewer.setVisible(true);
    // The frame is shown before opening, so an empty frame appears first; any arguments after the
    // first are ignored.
    if (args.length > 0) {
      viewer.open(args[0]);
    }
  }
}
