/*
 * Empty marker type; AbstractViewerHelper.setDocument casts documents to it.
 */
package com.tf.common.api;

public interface HostContext extends Host {
}
