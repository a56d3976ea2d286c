/*
 * A PropertyChangeEvent subclass that adds nothing; BookView sends it as "activeBook" to hosts.
 */
package com.tf.cvcalc.base;

import java.beans.PropertyChangeEvent;

public class PropertyEvent extends PropertyChangeEvent {
  public PropertyEvent(Object source, String name, Object oldValue, Object newValue) {
    super(source, name, oldValue, newValue);
  }
}
