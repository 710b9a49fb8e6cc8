/*
 * Supplies AppSettings by fetching a Context from the stored provider and passing it to
 * AppSettingsProvider.INSTANCE.provideAppSettings. The static provideAppSettings can be called
 * without a factory instance. It turns a null result into an exception through
 * checkNotNullFromProvides instead of returning it.
 */
package com.galravo.easytodo.controller.modules;

import android.content.Context;

import com.galravo.easytodo.core.app.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppSettingsProvider_ProvideAppSettingsFactory implements Factory<AppSettings> {
  private final Provider<Context> contextProvider;

  public AppSettingsProvider_ProvideAppSettingsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSettings get() {
    return provideAppSettings(contextProvider.get());
  }

  public static AppSettingsProvider_ProvideAppSettingsFactory create(
      Provider<Context> contextProvider) {
    return new AppSettingsProvider_ProvideAppSettingsFactory(contextProvider);
  }

  public static AppSettings provideAppSettings(Context context) {
    return Preconditions.checkNotNullFromProvides(AppSettingsProvider.INSTANCE.provideAppSettings(context));
  }
}
