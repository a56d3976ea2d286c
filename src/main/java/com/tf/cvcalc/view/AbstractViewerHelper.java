/*
 * Base for viewer helpers that tie a main bean to the rest of the viewer: host, view and book are
 * read through that bean, and the selection through the book's active sheet. Property changes
 * reach the subclass first and then each added listener. It also keeps per-viewer settings such as
 * execution mode, preview mode with its host, document locale and an action map backed by the
 * shared viewer actions. Subclasses supply onPropertyChange; release takes the host out of
 * ViewerRegistry.
 */
package com.tf.cvcalc.view;

import com.tf.common.abs.PreviewHost;
import com.tf.common.api.Document;
import com.tf.common.api.HostContext;
import com.tf.cvcalc.base.ViewerListener;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.view.bean.MainBeanBase;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.ActionMap;

/** The state a viewer's helper keeps for its host. */
public abstract class AbstractViewerHelper implements ViewerHelper {
  private final MainBeanBase mainBean;
  private final List<ViewerListener> listeners = new ArrayList<>();
  private final ActionMap actionMap = new ActionMap();
  private byte executionMode;
  private boolean previewMode;
  private PreviewHost previewHost;
  private Locale documentLocale = Locale.getDefault();
  private ToolBarPanel toolBarPanel;

  public AbstractViewerHelper(MainBeanBase mainBean, byte executionMode) {
    this.mainBean = mainBean;
    this.executionMode = executionMode;
    // Keys missing from this helper's own map fall back to the shared Open and Exit actions.
    actionMap.setParent(ViewerActions.ACTION_MAP);
  }

  protected abstract void onPropertyChange(PropertyChangeEvent event);

  public void propertyChange(PropertyChangeEvent e) {
    onPropertyChange(e);
    // Listeners run in the order they were added, after the subclass has reacted.
    for (ViewerListener listener : listeners) listener.propertyChange(e);
  }

  public MainBeanBase getMainBean() {
    return mainBean;
  }

  public EmbedHost getEmbedHost() {
    return mainBean.getHost();
  }

  public ViewerHost getViewerHost() {
    // null when the host is only an EmbedHost.
    return getEmbedHost() instanceof ViewerHost host ? host : null;
  }

  public BookView getBookView() {
    return mainBean.getView();
  }

  public Book getBook() {
    return mainBean.getDocument();
  }

  public Object getSelection() {
    Book book = getBook();
    // Either a Point or a ChartModel; null when no book is loaded.
    return book == null ? null : book.getSheet(book.getActiveSheetIndex()).getSelection();
  }

  public String getApplicationName() {
    return "Calc Viewer";
  }

  public void setPreviewMode(boolean value, PreviewHost host) {
    previewMode = value;
    previewHost = host;
  }

  public boolean isPreviewMode() {
    return previewMode;
  }

  public void addListener(ViewerListener listener) {
    listeners.add(listener);
  }

  public void removeListener(ViewerListener listener) {
    listeners.remove(listener);
  }

  public byte getExecutionMode() {
    return executionMode;
  }

  public void setExecutionMode(byte mode) {
    executionMode = mode;
  }

  public Locale getDocumentLocale() {
    return documentLocale;
  }

  public void setDocumentLocale(Locale locale) {
    documentLocale = locale;
  }

  public ActionMap getActionMap() {
    return actionMap;
  }

  public void setDocument(Document document) {
    // Throws ClassCastException for a Document that is not a HostContext.
    setHost((HostContext) document);
  }

  public ToolBarPanel getToolBarPanel() {
    // Built by createStatusBar on the first call and reused on every later call.
    if (toolBarPanel == null) toolBarPanel = createStatusBar();
    return toolBarPanel;
  }

  public void release() {
    // After this, Application.isBookOpen no longer sees this host's book.
    ViewerRegistry.unregister(getEmbedHost());
  }
}
