/*
 * Hosts a spreadsheet view inside another component, with no frame or menu bar of its own. The
 * constructor sets a ViewerLayout and builds a CalcViewerHelper around a MainBean tied to this
 * component; nearly every other method delegates to that helper or to the BookView it holds.
 * showBook adds the view under the "CENTER" constraint on its first call, so the zoom, scroll and
 * page methods need a shown book and fail on a null view before then. Property changes go to the
 * helper first, then update ViewerRegistry's action map and active viewer.
 */
package com.tf.cvcalc.viewer;

import com.tf.com.IEmbedViewer;
import com.tf.common.abs.PreviewHost;
import com.tf.common.font.FontManager;
import com.tf.cvcalc.base.ViewerListener;
import com.tf.cvcalc.base.format.FormatManager;
import com.tf.cvcalc.base.util.UndoSupport;
import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.BookProperties;
import com.tf.cvcalc.view.BookView;
import com.tf.cvcalc.view.EmbedHost;
import com.tf.cvcalc.view.MainBean;
import com.tf.cvcalc.view.ScrollController;
import com.tf.cvcalc.view.ToolBarPanel;
import com.tf.cvcalc.view.UndoManager;
import com.tf.cvcalc.view.ViewerHelper;
import com.tf.cvcalc.view.ViewerLayout;
import com.tf.cvcalc.view.ViewerRegistry;
import com.tf.cvcalc.view.action.OpenAction;
import com.tf.cvcalc.view.action.ScrollAction;
import com.tf.cvcalc.view.bean.MainBeanBase;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.util.Locale;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class CalcEmbedViewer extends JComponent implements IEmbedViewer, EmbedHost {

  /**
   * Created once in the constructor and cast to CalcViewerHelper, which createHelper here always
   * builds; every delegating method below dereferences it.
   */
  private CalcViewerHelper helper;
  /** 이미지 스크롤 사이즈 */
  private int scrollSize = 1;

  /**
   * @constructor
   */
  public CalcEmbedViewer() {
    // The layout must be in place before showBook adds the book view, because the "CENTER" string
    // is the constraint handed to this layout.
    setLayout(new ViewerLayout());

    // createHelper is called from the constructor, so a subclass override runs before the
    // subclass's own fields are initialised.
    helper = (CalcViewerHelper) createHelper(new MainBean(this));
  }

  /**
   * {@inheritDoc}
   */
  public Container getContainer() {
    return this;
  }

  /**
   * {@inheritDoc}
   */
  public void init() {
    // 메인 빈 클래스를 미리 로드한다.
    MainBean.class.getName();
  }

  /**
   * {@inheritDoc}
   */
  public void open(String filePath) throws IOException {
    // Opening is delegated to the shared OpenAction singleton with this component as host.
    OpenAction.INSTANCE.open(this, filePath);
  }

  /**
   * {@inheritDoc}
   */
  public void close() {
    // close and exit both end in dispose, which releases the helper; this component is not removed
    // from its parent here.
    dispose();
  }

  public void exit() {
    close();
  }

  public void setMarginsVisible(boolean show) {
    // dummy
  }
  
  /**
   * 줌 비율을 설정한다.
   * 
   * @param factor - 줌 비율
   */
  public void setZoomFactor(double factor) {
    // The double factor is narrowed to float for the zoom controller, so precision beyond float is
    // lost; a NullPointerException results if no book view exists yet.
    getBookView().getZoomController().setZoom((float) factor);
  }

  /**
   * 이미지를 스크롤 시킬 양을 설정한다.
   * 
   * @param size - 스크롤 시킬 양
   */
  public void setScrollSize(int size) {
    // No range check is made; the value is only read by later scroll calls.
    scrollSize = size;
  }
  
  /**
   * 이미지를 scrollSize 만큼 왼쪽으로 스크롤한다.
   */
  public void scrollLeft() {
    // ScrollAction.INSTANCE is one shared object, so its amount and controller are set right
    // before it is fired with a null event.
    ScrollAction action = ScrollAction.INSTANCE;
    // A negative amount moves left; with scrollSize 3 the action receives -3.
    action.setHorizontalAmount(-scrollSize);
    action.setScrollController(getBookView().getScrollController());
    action.actionPerformed(null);
  }
  /**
   * 이미지를 scrollSize 만큼 오른쪽으로 스크롤한다.
   */
  public void scrollRight() {
	  // Same sequence as scrollLeft with a positive amount, e.g. +3 for scrollSize 3.
	  ScrollAction action = ScrollAction.INSTANCE;
	    action.setHorizontalAmount(scrollSize);
	    action.setScrollController(getBookView().getScrollController());
	    action.actionPerformed(null);
  }
  /**
   * 이미지를 scrollSize 만큼 위쪽으로 스크롤한다.
   */
  public void lineUp() {
	  // Vertical counterpart: a negative amount moves up by scrollSize.
	  ScrollAction action = ScrollAction.INSTANCE;
	    action.setVerticalAmount(-scrollSize);
	    action.setScrollController(getBookView().getScrollController());
	    action.actionPerformed(null);
  }
  /**
   * 이미지를 scrollSize 만큼 아래쪽으로 스크롤한다.
   */
  public void lineDown() {
	  // A positive vertical amount moves down by scrollSize.
	  ScrollAction action = ScrollAction.INSTANCE;
	    action.setVerticalAmount(scrollSize);
	    action.setScrollController(getBookView().getScrollController());
	    action.actionPerformed(null);
  }

  /**
   * 이미지를 보여주는 컴포넌트의 너비만큼 왼쪽으로 스크롤한다.
   */
  public void scrollPageLeft() {
    ScrollController sc = getBookView().getScrollController();
    // Moves by one visible width: at position 500 with a visible width of 300 the new position is
    // 200.
    sc.setHorizontalPosition(sc.getHorizontalPosition() - sc.getViewArea().getVisibleWidth());
  }

  /**
   * 이미지를 보여주는 컴포넌트의 너비만큼 오른쪽으로 스크롤한다.
   */
  public void scrollPageRight() {
    ScrollController sc = getBookView().getScrollController();
    // Position 500 with a visible width of 300 becomes 800.
    sc.setHorizontalPosition(sc.getHorizontalPosition() + sc.getViewArea().getVisibleWidth());
  }
  /**
   * 이미지를 보여주는 컴포넌트의 높이만큼 위쪽으로 스크롤한다.
   */
  public void pageUp() {
    BookView bookView = getBookView();
    // Uses the view's own "MovePageUp" action; if the action map has no such key, get returns null
    // and the next line throws NullPointerException.
    Action action = bookView.getActionMap().get("MovePageUp");
    // The event names the book view as its source and carries no command string.
    action.actionPerformed(new ActionEvent(bookView, ActionEvent.ACTION_PERFORMED, null));
  }
  
  /**
   * 이미지를 보여주는 컴포넌트의 높이만큼 아래쪽으로 스크롤한다.
   */
  public void pageDown() {
    BookView bookView = getBookView();
    // Same as pageUp, using the "MovePageDown" key.
    Action action = bookView.getActionMap().get("MovePageDown");
    action.actionPerformed(new ActionEvent(bookView, ActionEvent.ACTION_PERFORMED, null));
  }
  /**
   * 이전 페이지를 보여준다.
   */
  public void previousPage() {
    Book book = getBook();
    int current = book.getActiveSheetIndex();
    int endOfBook = book.getSheetCount();
    // Adding count-1 and then taking the remainder steps back with wraparound and never yields a
    // negative index: with 3 sheets, index 0 becomes (0+2)%3 = 2 and index 2 becomes 1. A book
    // with no sheets makes the remainder divide by zero and throw ArithmeticException.
    current += endOfBook - 1;
    current %= endOfBook;
    book.setActiveSheetIndex(current);
  }

  /**
   * 다음 페이지를 보여준다.
   */
  public void nextPage() {
    Book book = getBook();
    int current = book.getActiveSheetIndex();
    int endOfBook = book.getSheetCount();
    // Steps forward and wraps: with 3 sheets, index 2 becomes 3%3 = 0. Zero sheets throws
    // ArithmeticException at the remainder.
    current += 1;
    current %= endOfBook;
    book.setActiveSheetIndex(current);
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
    // Delegates to the helper's refreshPath; this method itself removes no component.
    helper.refreshPath();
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

  public boolean isPreviewMode() {
    return helper.isPreviewMode();
  }

  /**
   * {@inheritDoc}
   */
  public MainBeanBase getMainBean() {
    return helper.getMainBean();
  }

  /**
   * {@inheritDoc}
   */
  public void addListener(ViewerListener listener) {
    helper.addListener(listener);
  }

  /**
   * {@inheritDoc}
   */
  public void removeListener(ViewerListener listener) {
    helper.removeListener(listener);
  }

  /**
   * {@inheritDoc}
   */
  public void showBook(BookProperties bProp) {
    final BookProperties book = bProp;
    // The work runs later on the event dispatch thread, so showBook returns before the view is
    // created or shown. Only the first call builds the view through the main bean; later calls
    // just replace its book properties.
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

          // "CENTER" is the constraint given to ViewerLayout; the revalidate below then lays the
          // new view out.
          add(bv, "CENTER");

          // Shows the sheet the book marks as active.
          bv.showSheet(bk.getActiveSheetIndex());
          revalidate();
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

  /**
   * {@inheritDoc}
   */
  public ToolBarPanel getStatusBarView() {
    return helper.getToolBarPanel();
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

  /**
   * {@inheritDoc}
   */
  public void propertyChange(PropertyChangeEvent e) {
    // The helper handles the event first, then the registry is updated for this component.
    helper.propertyChange(e);
    onPropertyChange(e);
  }

  private void onPropertyChange(PropertyChangeEvent e) {
    String name = e.getPropertyName();
    // A window or book change republishes the helper's action map; only a book change also makes
    // this component the registry's active viewer.
    if (name == "activeWindow" || name == "activeBook") {
      ViewerRegistry.setActionMap(helper.getActionMap());
    }
    if (name == "activeBook") {
      ViewerRegistry.setActiveViewer(this);
    }
  }

  /**
   * 모든 리소스를 해지한다.
   */
  public void dispose() {
    // Releases through the helper only; this component keeps its helper reference and stays in its
    // parent.
    helper.release();
  }

  public String getApplicationID() {
    // Fixed identifier, whereas the frame and applet viewers ask the helper for theirs.
    return "CALC_EMBED_VIEWER";
  }

  public boolean isSelectionSupported() {
    // Reports no selection support, even though getSelection still delegates to the helper.
    return false;
  }

  public ViewerHelper createHelper(MainBeanBase mainBean) {
    // The byte argument 2 is passed as is; the frame viewer passes 0 and the applet 1.
    return new CalcViewerHelper(mainBean, (byte) 2);
  }

  public void processBeforeClose(PropertyChangeEvent evt) {
    //Ignore
  }
  
  /**
   * Returns the current execution mode.
   * @return the current execution mode
   */
  public byte getExecutionMode() {
    return helper.getExecutionMode();
  }

  public JMenuBar getJMenuBar() {
    // Embed viewer는 menu가 없는 viewer이다. 
    return null;
  }

  public void setJMenuBar(JMenuBar menubar) {
    // Embed viewer는 menu가 없는 viewer이다.
  }

  public Locale getDocumentLocale() {
    return helper.getDocumentLocale();
  }
  
  public void setDocumentLocale(Locale locale) {
    helper.setDocumentLocale(locale);
  }

  public void clear() {
  }

}
