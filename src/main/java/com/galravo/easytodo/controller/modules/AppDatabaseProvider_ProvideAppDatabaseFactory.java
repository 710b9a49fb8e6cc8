/*
 * Supplies an AppDatabase by delegating to provideAppDatabase on AppDatabaseProvider.INSTANCE,
 * passing a Context, a CoroutineScope and AppSettings. get reads each of these from its provider
 * in that order. The static provideAppDatabase then forwards them to that delegate and runs the
 * result through Preconditions.checkNotNullFromProvides, so a null database raises an exception
 * instead of being passed on.
 */
package com.galravo.easytodo.controller.modules;

import android.content.Context;

import com.galravo.easytodo.core.app.AppSettings;
import com.galravo.easytodo.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AppDatabaseProvider_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<AppSettings> settingsProvider;

  public AppDatabaseProvider_ProvideAppDatabaseFactory(Provider<Context> contextProvider,
      Provider<CoroutineScope> scopeProvider, Provider<AppSettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(contextProvider.get(), scopeProvider.get(), settingsProvider.get());
  }

  public static AppDatabaseProvider_ProvideAppDatabaseFactory create(
      Provider<Context> contextProvider, Provider<CoroutineScope> scopeProvider,
      Provider<AppSettings> settingsProvider) {
    return new AppDatabaseProvider_ProvideAppDatabaseFactory(contextProvider, scopeProvider, settingsProvider);
  }

  public static AppDatabase provideAppDatabase(Context context, CoroutineScope scope,
      AppSettings settings) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null.
    // Otherwise it returns the same object unchanged.
    return Preconditions.checkNotNullFromProvides(AppDatabaseProvider.INSTANCE.provideAppDatabase(context, scope, settings));
  }
}
