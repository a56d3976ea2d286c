/*
 * Declares an empty interface; an implementing type inherits no methods or constants from it.
 */
package com.tf.cvcalc.doc;

public interface ChartData {
}
