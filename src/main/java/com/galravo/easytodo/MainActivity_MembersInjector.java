/*
 * Fills MainActivity's database, reminder notifier, app state and ads fields from Dagger
 * providers. create wraps the four providers in an injector, and injectMembers calls get on each
 * provider in a fixed order. It then assigns each result through a static helper, and those
 * helpers can also be called on their own. The direct field writes require MainActivity's fields
 * to be accessible from this package.
 */
package com.galravo.easytodo;

import com.galravo.easytodo.controller.AppState;
import com.galravo.easytodo.controller.ReminderNotifier;
import com.galravo.easytodo.database.AppDatabase;
import com.galravo.qawazads.QawazAds;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<ReminderNotifier> reminderNotifierProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<QawazAds> qawazAdsProvider;

  public MainActivity_MembersInjector(Provider<AppDatabase> databaseProvider,
      Provider<ReminderNotifier> reminderNotifierProvider, Provider<AppState> appStateProvider,
      Provider<QawazAds> qawazAdsProvider) {
    this.databaseProvider = databaseProvider;
    this.reminderNotifierProvider = reminderNotifierProvider;
    this.appStateProvider = appStateProvider;
    this.qawazAdsProvider = qawazAdsProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<AppDatabase> databaseProvider,
      Provider<ReminderNotifier> reminderNotifierProvider, Provider<AppState> appStateProvider,
      Provider<QawazAds> qawazAdsProvider) {
    return new MainActivity_MembersInjector(databaseProvider, reminderNotifierProvider, appStateProvider, qawazAdsProvider);
  }

  // Fields are filled in order: database, notifier, app state, then ads. If a provider's get
  // throws, the fields after it stay unassigned. Whether get returns a fresh or shared object
  // depends on the binding's scope in the component.
  @Override
  public void injectMembers(MainActivity instance) {
    injectDatabase(instance, databaseProvider.get());
    injectReminderNotifier(instance, reminderNotifierProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectQawazAds(instance, qawazAdsProvider.get());
  }

  // The static helpers let a caller set one field from a ready instance without going through a
  // provider.
  public static void injectDatabase(MainActivity instance, AppDatabase database) {
    instance.database = database;
  }

  public static void injectReminderNotifier(MainActivity instance,
      ReminderNotifier reminderNotifier) {
    instance.reminderNotifier = reminderNotifier;
  }

  public static void injectAppState(MainActivity instance, AppState appState) {
    instance.appState = appState;
  }

  public static void injectQawazAds(MainActivity instance, QawazAds qawazAds) {
    instance.qawazAds = qawazAds;
  }
}
