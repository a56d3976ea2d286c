/*
 * Pairs a book with a string-keyed property map whose keys name their value type as a prefix.
 */
package com.tf.cvcalc.doc;

import java.util.HashMap;
import java.util.Map;

/** A book with its properties: "String Path", "boolean ReadOnly", "boolean Ignorable". */
public class BookProperties {
  private final Book book;
  private final Map<String, Object> properties = new HashMap<>();

  public BookProperties(Book book) {
    this.book = book;
  }

  public Book getBook() {
    return book;
  }

  public String getString(String key, String def) {
    // The default is used only when the key is absent; a non-String value fails the cast.
    return (String) properties.getOrDefault(key, def);
  }

  public boolean getBoolean(String key, boolean def) {
    // Unboxing the stored value: a non-Boolean throws ClassCastException, and a key stored with
    // null throws NullPointerException.
    return (Boolean) properties.getOrDefault(key, def);
  }

  public void setString(String key, String value) {
    properties.put(key, value);
  }

  public void setProperty(String key, Object value) {
    properties.put(key, value);
  }
}
