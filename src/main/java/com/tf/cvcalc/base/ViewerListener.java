/*
 * A PropertyChangeListener subtype; the viewer helper passes each property change on to these.
 */
package com.tf.cvcalc.base;

import java.beans.PropertyChangeListener;

public interface ViewerListener extends PropertyChangeListener {
}
