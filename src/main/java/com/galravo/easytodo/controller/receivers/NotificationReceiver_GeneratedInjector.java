/*
 * Declares the one method that fills a NotificationReceiver's injected fields.
 */
package com.galravo.easytodo.controller.receivers;

public interface NotificationReceiver_GeneratedInjector {
  void injectNotificationReceiver(NotificationReceiver notificationReceiver);
}
