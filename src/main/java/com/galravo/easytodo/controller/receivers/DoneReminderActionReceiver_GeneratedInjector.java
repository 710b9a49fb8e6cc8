/*
 * Declares the one method that fills a DoneReminderActionReceiver's injected fields.
 */
package com.galravo.easytodo.controller.receivers;

public interface DoneReminderActionReceiver_GeneratedInjector {
  void injectDoneReminderActionReceiver(DoneReminderActionReceiver doneReminderActionReceiver);
}
