/*
 * Process-wide singleton that passes viewer hosts to ViewerRegistry, keeps the viewer entries that
 * ExitAction walks, reads the viewer mode from a system property and answers whether a path's book
 * is already showing.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.util.PathUtil;
import com.tf.cvcalc.view.BookView;
import com.tf.cvcalc.view.EmbedHost;
import com.tf.cvcalc.view.IViewerHostFactory;
import com.tf.cvcalc.view.ViewerEntry;
import com.tf.cvcalc.view.ViewerHost;
import com.tf.cvcalc.view.ViewerRegistry;

import java.util.ArrayList;
import java.util.List;

public class Application implements IViewerHostFactory {
  private static final Application INSTANCE = new Application();
  private final List<ViewerEntry> entries = new ArrayList<>();

  public static Application getInstance() {
    return INSTANCE;
  }

  public void addViewerHost(ViewerHost host) {
    ViewerRegistry.register(host);
  }

  public void register(ViewerEntry entry) {
    entries.add(entry);
  }

  public List<ViewerEntry> getEntries() {
    return entries;
  }

  public int getViewerMode() {
    // Integer.getInteger yields 0 when cvcalc.viewerMode is unset or not a number.
    return Integer.getInteger("cvcalc.viewerMode", 0);
  }

  /** Whether a registered viewer shows the book of this normalized path. */
  public boolean isBookOpen(String path) {
    // Stored paths are normalized before the equals test, and a view hidden by closing does not
    // count as open.
    for (EmbedHost host : ViewerRegistry.getViewers()) {
      BookView view = host.getBookView();
      if (view != null && view.isVisible()
          && path.equals(PathUtil.normalize(view.getBookProperties().getString("String Path", null)))) {
        return true;
      }
    }
    return false;
  }
}
