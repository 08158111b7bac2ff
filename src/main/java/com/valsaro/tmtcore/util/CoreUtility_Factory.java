/*
 * Supplies CoreUtility objects through a javax.inject Provider, built from a Context fetched on
 * each get.
 */
package com.valsaro.tmtcore.util;

import android.content.Context;

import javax.inject.Provider;

public final class CoreUtility_Factory implements Provider<CoreUtility> {
  private final Provider<Context> contextProvider;

  public CoreUtility_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CoreUtility get() {
    // Each call makes a new CoreUtility, so two consumers wired to this factory directly get
    // distinct objects.
    return newInstance(contextProvider.get());
  }

  public static CoreUtility_Factory create(Provider<Context> contextProvider) {
    return new CoreUtility_Factory(contextProvider);
  }

  public static CoreUtility newInstance(Context context) {
    return new CoreUtility(context);
  }
}
