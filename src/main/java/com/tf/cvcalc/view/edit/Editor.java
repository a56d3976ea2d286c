package com.tf.cvcalc.view.edit;

import java.util.HashMap;
import java.util.Map;

/** An edit in progress; its "book" attribute is the book edited. */
public class Editor {
  private final Map<String, Object> attributes = new HashMap<>();

  public Map<String, Object> getAttributes() {
    return attributes;
  }
}
