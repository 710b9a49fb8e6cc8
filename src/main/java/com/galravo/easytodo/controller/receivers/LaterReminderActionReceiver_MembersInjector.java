/*
 * Sets the database and reminderNotifier fields of a LaterReminderActionReceiver from two
 * providers kept by the constructor or create. injectMembers fetches one value from each and hands
 * it to a static method that assigns the field directly. Those static methods can also be called
 * on their own with values already in hand.
 */
package com.galravo.easytodo.controller.receivers;

import com.galravo.easytodo.controller.ReminderNotifier;
import com.galravo.easytodo.database.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaterReminderActionReceiver_MembersInjector implements MembersInjector<LaterReminderActionReceiver> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<ReminderNotifier> reminderNotifierProvider;

  public LaterReminderActionReceiver_MembersInjector(Provider<AppDatabase> databaseProvider,
      Provider<ReminderNotifier> reminderNotifierProvider) {
    this.databaseProvider = databaseProvider;
    this.reminderNotifierProvider = reminderNotifierProvider;
  }

  public static MembersInjector<LaterReminderActionReceiver> create(
      Provider<AppDatabase> databaseProvider,
      Provider<ReminderNotifier> reminderNotifierProvider) {
    return new LaterReminderActionReceiver_MembersInjector(databaseProvider, reminderNotifierProvider);
  }

  @Override
  public void injectMembers(LaterReminderActionReceiver instance) {
    // The database is set before the notifier. If the notifier provider throws, the instance is
    // left with a database but no notifier.
    injectDatabase(instance, databaseProvider.get());
    injectReminderNotifier(instance, reminderNotifierProvider.get());
  }

  public static void injectDatabase(LaterReminderActionReceiver instance, AppDatabase database) {
    instance.database = database;
  }

  public static void injectReminderNotifier(LaterReminderActionReceiver instance,
      ReminderNotifier reminderNotifier) {
    instance.reminderNotifier = reminderNotifier;
  }
}
