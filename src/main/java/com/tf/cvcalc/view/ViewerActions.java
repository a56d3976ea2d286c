/*
 * Helpers set this map as the parent of their own action maps, so lookups fall through to Open and
 * Exit.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.view.action.ExitAction;
import com.tf.cvcalc.view.action.OpenAction;

import javax.swing.ActionMap;

/** The actions every viewer shares. */
public class ViewerActions {
  public static final ActionMap ACTION_MAP = new ActionMap();

  static {
    ACTION_MAP.put("Open", OpenAction.INSTANCE);
    ACTION_MAP.put("Exit", ExitAction.INSTANCE);
  }
}
