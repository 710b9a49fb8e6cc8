/*
 * Fills a BootReceiver's database and reminderNotifier fields. injectMembers takes one value from
 * each stored provider, database first, and writes each through the matching static setter. The
 * setters assign the fields directly, so both fields must be visible from this package. Running
 * injection again overwrites them.
 */
package com.galravo.easytodo.controller.receivers;

import com.galravo.easytodo.controller.ReminderNotifier;
import com.galravo.easytodo.database.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootReceiver_MembersInjector implements MembersInjector<BootReceiver> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<ReminderNotifier> reminderNotifierProvider;

  public BootReceiver_MembersInjector(Provider<AppDatabase> databaseProvider,
      Provider<ReminderNotifier> reminderNotifierProvider) {
    this.databaseProvider = databaseProvider;
    this.reminderNotifierProvider = reminderNotifierProvider;
  }

  public static MembersInjector<BootReceiver> create(Provider<AppDatabase> databaseProvider,
      Provider<ReminderNotifier> reminderNotifierProvider) {
    return new BootReceiver_MembersInjector(databaseProvider, reminderNotifierProvider);
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    // Each injectMembers call asks the providers again, so whether receivers share instances
    // depends on how those providers were built.
    injectDatabase(instance, databaseProvider.get());
    injectReminderNotifier(instance, reminderNotifierProvider.get());
  }

  public static void injectDatabase(BootReceiver instance, AppDatabase database) {
    instance.database = database;
  }

  public static void injectReminderNotifier(BootReceiver instance,
      ReminderNotifier reminderNotifier) {
    instance.reminderNotifier = reminderNotifier;
  }
}
