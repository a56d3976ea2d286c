package com.tf.cvcalc.view.edit;

public interface EditTarget {
  Editing EDITING = new Editing();

  /** The edit open in any viewer. */
  class Editing {
    private Editor editor;

    public Editor getEditor() {
      return editor;
    }

    public void setEditor(Editor editor) {
      this.editor = editor;
    }
  }
}
