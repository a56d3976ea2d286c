/*
 * An EmbedHost subtype; AbstractViewerHelper.getViewerHost returns a host only when it is one.
 */
package com.tf.cvcalc.view;

public interface ViewerHost extends EmbedHost {
}
