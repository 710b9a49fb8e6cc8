/*
 * Sets the database and reminderNotifier fields of a DoneReminderActionReceiver. create or the
 * constructor keeps one provider for each field. injectMembers then pulls the AppDatabase, then
 * the ReminderNotifier, and passes each to its static inject method, which assigns the field
 * directly on the instance.
 */
package com.galravo.easytodo.controller.receivers;

import com.galravo.easytodo.controller.ReminderNotifier;
import com.galravo.easytodo.database.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoneReminderActionReceiver_MembersInjector implements MembersInjector<DoneReminderActionReceiver> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<ReminderNotifier> reminderNotifierProvider;

  public DoneReminderActionReceiver_MembersInjector(Provider<AppDatabase> databaseProvider,
      Provider<ReminderNotifier> reminderNotifierProvider) {
    this.databaseProvider = databaseProvider;
    this.reminderNotifierProvider = reminderNotifierProvider;
  }

  public static MembersInjector<DoneReminderActionReceiver> create(
      Provider<AppDatabase> databaseProvider,
      Provider<ReminderNotifier> reminderNotifierProvider) {
    return new DoneReminderActionReceiver_MembersInjector(databaseProvider, reminderNotifierProvider);
  }

  @Override
  public void injectMembers(DoneReminderActionReceiver instance) {
    injectDatabase(instance, databaseProvider.get());
    injectReminderNotifier(instance, reminderNotifierProvider.get());
  }

  /**
   * The static setters let callers inject a value they already hold without going through the
   * providers. A null argument is stored as it is, because no check is made.
   */
  public static void injectDatabase(DoneReminderActionReceiver instance, AppDatabase database) {
    instance.database = database;
  }

  public static void injectReminderNotifier(DoneReminderActionReceiver instance,
      ReminderNotifier reminderNotifier) {
    instance.reminderNotifier = reminderNotifier;
  }
}
