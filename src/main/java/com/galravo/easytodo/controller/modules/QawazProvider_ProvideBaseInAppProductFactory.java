/*
 * Supplies a BaseInAppProduct built by QawazProvider.INSTANCE.provideBaseInAppProduct from a
 * Context and a CoroutineScope. get resolves both from the providers held since construction,
 * context first. It then passes them to the static provideBaseInAppProduct, which also serves
 * callers that already hold the two values. A null result from the module method becomes an
 * exception through checkNotNullFromProvides.
 */
package com.galravo.easytodo.controller.modules;

import android.content.Context;

import com.galravo.qawazbilling.BaseInAppProduct;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class QawazProvider_ProvideBaseInAppProductFactory implements Factory<BaseInAppProduct> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public QawazProvider_ProvideBaseInAppProductFactory(Provider<Context> contextProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public BaseInAppProduct get() {
    return provideBaseInAppProduct(contextProvider.get(), scopeProvider.get());
  }

  public static QawazProvider_ProvideBaseInAppProductFactory create(
      Provider<Context> contextProvider, Provider<CoroutineScope> scopeProvider) {
    return new QawazProvider_ProvideBaseInAppProductFactory(contextProvider, scopeProvider);
  }

  public static BaseInAppProduct provideBaseInAppProduct(Context context, CoroutineScope scope) {
    return Preconditions.checkNotNullFromProvides(QawazProvider.INSTANCE.provideBaseInAppProduct(context, scope));
  }
}
