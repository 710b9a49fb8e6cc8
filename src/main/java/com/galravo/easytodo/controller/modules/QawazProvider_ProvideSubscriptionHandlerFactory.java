/*
 * Supplies a SubscriptionHandler made by QawazProvider.INSTANCE.provideSubscriptionHandler from a
 * Context and a CoroutineScope. The constructor or create stores both providers, and they are not
 * queried until get runs. get fetches the Context, then the scope, and forwards them to the static
 * provideSubscriptionHandler. That method wraps the result in checkNotNullFromProvides, so a null
 * handler throws instead of being returned.
 */
package com.galravo.easytodo.controller.modules;

import android.content.Context;

import com.galravo.qawazbilling.SubscriptionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class QawazProvider_ProvideSubscriptionHandlerFactory implements Factory<SubscriptionHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public QawazProvider_ProvideSubscriptionHandlerFactory(Provider<Context> contextProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public SubscriptionHandler get() {
    return provideSubscriptionHandler(contextProvider.get(), scopeProvider.get());
  }

  public static QawazProvider_ProvideSubscriptionHandlerFactory create(
      Provider<Context> contextProvider, Provider<CoroutineScope> scopeProvider) {
    return new QawazProvider_ProvideSubscriptionHandlerFactory(contextProvider, scopeProvider);
  }

  public static SubscriptionHandler provideSubscriptionHandler(Context context,
      CoroutineScope scope) {
    return Preconditions.checkNotNullFromProvides(QawazProvider.INSTANCE.provideSubscriptionHandler(context, scope));
  }
}
