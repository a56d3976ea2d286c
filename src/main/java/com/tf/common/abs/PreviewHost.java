/*
 * Empty marker type; AbstractViewerHelper stores one when preview mode is set.
 */
package com.tf.common.abs;

public interface PreviewHost {
}
