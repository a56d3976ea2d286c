/*
 * Static registry of the hosts that show books, kept in insertion order without duplicates, plus
 * the active host and an action map.
 */
package com.tf.cvcalc.view;

import java.awt.Rectangle;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.ActionMap;

/** The viewers that show books, and the active one. */
public class ViewerRegistry {
  private static final Set<EmbedHost> viewers = new LinkedHashSet<>();
  private static EmbedHost activeViewer;
  private static ActionMap actionMap;

  public static void register(EmbedHost host) {
    // A null host is ignored.
    if (host != null) viewers.add(host);
  }

  public static void unregister(EmbedHost host) {
    viewers.remove(host);
  }

  public static Set<EmbedHost> getViewers() {
    // The live set, not a copy; changing it while iterating it throws
    // ConcurrentModificationException.
    return viewers;
  }

  public static EmbedHost getActiveViewer() {
    return activeViewer;
  }

  public static void setActiveViewer(EmbedHost host) {
    // The Open menu command opens files into this host; it is null until set.
    activeViewer = host;
  }

  public static void setActionMap(ActionMap map) {
    actionMap = map;
  }

  public static Rectangle getDefaultBounds() {
    return new Rectangle(100, 100, 800, 600);
  }
}
