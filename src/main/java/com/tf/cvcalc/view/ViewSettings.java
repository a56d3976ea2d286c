/*
 * Empty marker interface; ScrollController implements it.
 */
package com.tf.cvcalc.view;

public interface ViewSettings {
}
