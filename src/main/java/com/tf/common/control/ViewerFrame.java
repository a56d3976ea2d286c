/*
 * A JFrame subtype that adds no members of its own.
 */
package com.tf.common.control;

import javax.swing.JFrame;

public class ViewerFrame extends JFrame {
}
