/*
 * Sets a NotificationReceiver's database and notifier fields from two stored providers.
 * injectMembers gets an AppDatabase and then a ReminderNotifier and hands each to a static method
 * that writes the field directly. Here the field is named notifier rather than reminderNotifier,
 * as it is in the other receiver injectors, so injectNotifier is the setter to call.
 */
package com.galravo.easytodo.controller.receivers;

import com.galravo.easytodo.controller.ReminderNotifier;
import com.galravo.easytodo.database.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationReceiver_MembersInjector implements MembersInjector<NotificationReceiver> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<ReminderNotifier> notifierProvider;

  public NotificationReceiver_MembersInjector(Provider<AppDatabase> databaseProvider,
      Provider<ReminderNotifier> notifierProvider) {
    this.databaseProvider = databaseProvider;
    this.notifierProvider = notifierProvider;
  }

  public static MembersInjector<NotificationReceiver> create(Provider<AppDatabase> databaseProvider,
      Provider<ReminderNotifier> notifierProvider) {
    return new NotificationReceiver_MembersInjector(databaseProvider, notifierProvider);
  }

  @Override
  public void injectMembers(NotificationReceiver instance) {
    injectDatabase(instance, databaseProvider.get());
    injectNotifier(instance, notifierProvider.get());
  }

  public static void injectDatabase(NotificationReceiver instance, AppDatabase database) {
    instance.database = database;
  }

  /**
   * Assigns without a null check. Calling it again replaces the earlier notifier.
   */
  public static void injectNotifier(NotificationReceiver instance, ReminderNotifier notifier) {
    instance.notifier = notifier;
  }
}
