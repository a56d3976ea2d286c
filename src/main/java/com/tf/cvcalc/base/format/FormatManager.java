/*
 * Shared formatter that turns a cell value into display text: null gives a blank, whole doubles
 * lose the decimal part, booleans are upper-cased, dates print as year-month-day.
 */
package com.tf.cvcalc.base.format;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Formats cell values for display. */
public class FormatManager {
  private static final FormatManager INSTANCE = new FormatManager();

  public static FormatManager getInstance() {
    return INSTANCE;
  }

  public String format(Object value) {
    if (value == null) return "";
    if (value instanceof Double d) {
      // 3.0 gives "3" and 2.5 gives "2.5"; NaN fails the equality, and infinities are excluded so
      // they print as "Infinity".
      return d == Math.rint(d) && !d.isInfinite() ? Long.toString(d.longValue()) : d.toString();
    }
    if (value instanceof Boolean) return value.toString().toUpperCase();
    if (value instanceof Date) return new SimpleDateFormat("yyyy-MM-dd").format(value);
    return value.toString();
  }
}
