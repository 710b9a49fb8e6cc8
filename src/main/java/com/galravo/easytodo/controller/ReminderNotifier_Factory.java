/*
 * Makes a ReminderNotifier from a Context whenever get is called. get fetches the Context from the
 * stored provider and passes it to newInstance, which runs the constructor. Callers that already
 * hold a Context can call newInstance directly.
 */
package com.galravo.easytodo.controller;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReminderNotifier_Factory implements Factory<ReminderNotifier> {
  private final Provider<Context> contextProvider;

  public ReminderNotifier_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReminderNotifier get() {
    return newInstance(contextProvider.get());
  }

  public static ReminderNotifier_Factory create(Provider<Context> contextProvider) {
    return new ReminderNotifier_Factory(contextProvider);
  }

  public static ReminderNotifier newInstance(Context context) {
    return new ReminderNotifier(context);
  }
}
