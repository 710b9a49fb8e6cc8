/*
 * Declares the one method that fills a LaterReminderActionReceiver's injected fields.
 */
package com.galravo.easytodo.controller.receivers;

public interface LaterReminderActionReceiver_GeneratedInjector {
  void injectLaterReminderActionReceiver(LaterReminderActionReceiver laterReminderActionReceiver);
}
