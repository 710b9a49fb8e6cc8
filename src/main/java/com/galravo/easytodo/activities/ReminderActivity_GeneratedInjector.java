/*
 * Declares the one method that fills a ReminderActivity's injected fields.
 */
package com.galravo.easytodo.activities;

public interface ReminderActivity_GeneratedInjector {
  void injectReminderActivity(ReminderActivity reminderActivity);
}
