/*
 * Supplies a QawazAds instance by passing a Context, fetched from the stored provider on each get,
 * to QawazProvider.INSTANCE.provideQawazAds. A null return throws through checkNotNullFromProvides
 * instead of reaching the caller.
 */
package com.galravo.easytodo.controller.modules;

import android.content.Context;

import com.galravo.qawazads.QawazAds;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QawazProvider_ProvideQawazAdsFactory implements Factory<QawazAds> {
  private final Provider<Context> contextProvider;

  public QawazProvider_ProvideQawazAdsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public QawazAds get() {
    return provideQawazAds(contextProvider.get());
  }

  /**
   * create only wraps the provider; no Context is fetched until get is called.
   */
  public static QawazProvider_ProvideQawazAdsFactory create(Provider<Context> contextProvider) {
    return new QawazProvider_ProvideQawazAdsFactory(contextProvider);
  }

  public static QawazAds provideQawazAds(Context context) {
    return Preconditions.checkNotNullFromProvides(QawazProvider.INSTANCE.provideQawazAds(context));
  }
}
