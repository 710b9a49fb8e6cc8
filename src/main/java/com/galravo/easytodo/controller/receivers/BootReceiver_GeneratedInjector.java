/*
 * Declares the one method that fills a BootReceiver's injected fields.
 */
package com.galravo.easytodo.controller.receivers;

public interface BootReceiver_GeneratedInjector {
  void injectBootReceiver(BootReceiver bootReceiver);
}
