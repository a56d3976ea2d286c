/*
 * The popup menu each BookView installs on itself.
 */
package com.tf.cvcalc.view;

import javax.swing.JPopupMenu;

public class PopupMenuManager extends JPopupMenu {
}
