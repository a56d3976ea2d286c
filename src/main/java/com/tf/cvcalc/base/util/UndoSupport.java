/*
 * Declares an empty interface, so an implementing class has no methods to provide.
 */
package com.tf.cvcalc.base.util;

public interface UndoSupport {
}
