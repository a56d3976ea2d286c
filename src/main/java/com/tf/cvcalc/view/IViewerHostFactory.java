package com.tf.cvcalc.view;

public interface IViewerHostFactory {
  /**
   * Application implements this to register a viewer host.
   */
  void addViewerHost(ViewerHost host);
}
