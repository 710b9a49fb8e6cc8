/*
 * Fills a ReminderActivity's database field from a Provider of AppDatabase. On each call,
 * injectMembers asks the provider for a value and passes it to the static injectDatabase, which
 * writes it straight into the field.
 */
package com.galravo.easytodo.activities;

import com.galravo.easytodo.database.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReminderActivity_MembersInjector implements MembersInjector<ReminderActivity> {
  private final Provider<AppDatabase> databaseProvider;

  public ReminderActivity_MembersInjector(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<ReminderActivity> create(Provider<AppDatabase> databaseProvider) {
    return new ReminderActivity_MembersInjector(databaseProvider);
  }

  @Override
  public void injectMembers(ReminderActivity instance) {
    injectDatabase(instance, databaseProvider.get());
  }

  public static void injectDatabase(ReminderActivity instance, AppDatabase database) {
    // A direct assignment like this needs the database field to be visible from this package, so
    // it cannot be private.
    instance.database = database;
  }
}
