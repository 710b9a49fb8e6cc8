/*
 * Supplies a CoroutineScope from CoroutineScopeProvider.INSTANCE without any inputs. Because the
 * factory has no state, create hands out one shared factory instead of building a new one.
 */
package com.galravo.easytodo.controller.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeProvider_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideCoroutineScope();
  }

  public static CoroutineScopeProvider_ProvideCoroutineScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideCoroutineScope() {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeProvider.INSTANCE.provideCoroutineScope());
  }

  /**
   * The holder class delays building that shared factory until create first touches it. The JVM
   * runs this initializer once, even when the first calls happen at the same time.
   */
  private static final class InstanceHolder {
    private static final CoroutineScopeProvider_ProvideCoroutineScopeFactory INSTANCE = new CoroutineScopeProvider_ProvideCoroutineScopeFactory();
  }
}
