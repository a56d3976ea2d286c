/*
 * Declares what a viewer host can ask of its helper: the book and its view, preview state,
 * listeners, undo handling, locale, execution mode, actions and window, with no behavior of its
 * own.
 */
package com.tf.cvcalc.view;

import com.tf.common.abs.PreviewHost;
import com.tf.common.api.Document;
import com.tf.common.api.Host;
import com.tf.common.api.HostContext;
import com.tf.cvcalc.base.ViewerListener;
import com.tf.cvcalc.base.util.UndoSupport;
import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.view.bean.MainBeanBase;
import com.tf.cvcalc.view.ui.StatusBar;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.util.Locale;

import javax.swing.ActionMap;
import javax.swing.text.JTextComponent;

/** What a viewer host asks of its helper. */
public interface ViewerHelper {
  StatusBar createStatusBar();
  Book getBook();
  BookView getBookView();
  MainBeanBase getMainBean();
  String getApplicationName();
  Application getApplication();
  void setPreviewMode(boolean value, PreviewHost host);
  boolean isPreviewMode();
  void refreshPath();
  void addListener(ViewerListener listener);
  void removeListener(ViewerListener listener);
  /**
   * This has the same signature as the PropertyChangeListener method, but the interface does not
   * extend that type.
   */
  void propertyChange(PropertyChangeEvent e);
  int getInputMode();
  Object getSelection();
  /**
   * Create, set-active and both getters are declared separately, so the default and active
   * managers may be different instances.
   */
  UndoManager createDefaultUndoManager();
  void setActiveUndoManager(UndoManager undoManager);
  UndoManager getActiveUndoManager();
  UndoManager getDefaultUndoManager();
  JTextComponent getTextComponent();
  void setUndoSupport(UndoSupport undoSupport);
  UndoSupport getUndoSupport();
  void release();
  String getViewerId();
  byte getExecutionMode();
  void setExecutionMode(byte mode);
  Locale getDocumentLocale();
  void setDocumentLocale(Locale locale);
  ActionMap getActionMap();
  void setDocument(Document document);
  Host getHost();
  /**
   * The setter takes a HostContext while getHost returns a Host.
   */
  void setHost(HostContext host);
  Window getWindow();
  int getViewerType();
}
