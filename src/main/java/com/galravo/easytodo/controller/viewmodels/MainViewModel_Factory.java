/*
 * Builds MainViewModel instances for dependency injection: it holds one provider each for the
 * settings and the database, and each get call asks both providers for a value and hands them to
 * the constructor.
 */
package com.galravo.easytodo.controller.viewmodels;

import com.galravo.easytodo.core.app.AppSettings;
import com.galravo.easytodo.database.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<AppSettings> settingsProvider;

  private final Provider<AppDatabase> databaseProvider;

  public MainViewModel_Factory(Provider<AppSettings> settingsProvider,
      Provider<AppDatabase> databaseProvider) {
    this.settingsProvider = settingsProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MainViewModel get() {
    // The providers are queried on every call, settings first, matching the constructor's argument
    // order; no instance is cached here.
    return newInstance(settingsProvider.get(), databaseProvider.get());
  }

  public static MainViewModel_Factory create(Provider<AppSettings> settingsProvider,
      Provider<AppDatabase> databaseProvider) {
    return new MainViewModel_Factory(settingsProvider, databaseProvider);
  }

  public static MainViewModel newInstance(AppSettings settings, AppDatabase database) {
    return new MainViewModel(settings, database);
  }
}
