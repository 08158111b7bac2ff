/*
 * Supplies Connectivity objects through a javax.inject Provider, passing a Context fetched from
 * its provider on each get.
 */
package com.valsaro.tmtcore.util;

import android.content.Context;

import javax.inject.Provider;

public final class Connectivity_Factory implements Provider<Connectivity> {
  private final Provider<Context> contextProvider;

  public Connectivity_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Connectivity get() {
    // Every call builds a separate Connectivity, so any reuse must come from whatever wraps this
    // provider.
    return newInstance(contextProvider.get());
  }

  public static Connectivity_Factory create(Provider<Context> contextProvider) {
    return new Connectivity_Factory(contextProvider);
  }

  public static Connectivity newInstance(Context context) {
    return new Connectivity(context);
  }
}
