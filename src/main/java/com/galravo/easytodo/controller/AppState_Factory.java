/*
 * Builds AppState objects from an AppSettings and a BaseInAppProduct. The constructor and create
 * only store the two providers, so no AppState is built until get runs. get then pulls one value
 * from each provider, settings first, and hands both to newInstance, which calls the AppState
 * constructor.
 */
package com.galravo.easytodo.controller;

import com.galravo.easytodo.core.app.AppSettings;
import com.galravo.qawazbilling.BaseInAppProduct;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppState_Factory implements Factory<AppState> {
  private final Provider<AppSettings> settingsProvider;

  private final Provider<BaseInAppProduct> removeAdsProvider;

  public AppState_Factory(Provider<AppSettings> settingsProvider,
      Provider<BaseInAppProduct> removeAdsProvider) {
    this.settingsProvider = settingsProvider;
    this.removeAdsProvider = removeAdsProvider;
  }

  @Override
  public AppState get() {
    return newInstance(settingsProvider.get(), removeAdsProvider.get());
  }

  public static AppState_Factory create(Provider<AppSettings> settingsProvider,
      Provider<BaseInAppProduct> removeAdsProvider) {
    return new AppState_Factory(settingsProvider, removeAdsProvider);
  }

  public static AppState newInstance(AppSettings settings, BaseInAppProduct removeAds) {
    return new AppState(settings, removeAds);
  }
}
