/*
 * An empty JPanel subtype; viewer helpers create one lazily as their status bar.
 */
package com.tf.cvcalc.view;

import javax.swing.JPanel;

public class ToolBarPanel extends JPanel {
}
