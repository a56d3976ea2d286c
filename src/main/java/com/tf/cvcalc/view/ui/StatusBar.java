/*
 * A ToolBarPanel subclass with no members of its own.
 */
package com.tf.cvcalc.view.ui;

import com.tf.cvcalc.view.ToolBarPanel;

public class StatusBar extends ToolBarPanel {
}
