/*
 * Marker type with no methods for a shape's handler.
 */
package com.tf.drawing;

public interface DrawingHandler {
}
