/*
 * Empty marker type for an opened document; DocumentViewer methods return it.
 */
package com.tf.common.api;

public interface Document {
}
