/*
 * Supplies AppConfigPreferences objects through a javax.inject Provider by combining a Context and
 * a CoreUtility, each fetched from its provider at the time get runs.
 */
package com.valsaro.tmtcore.datastore;

import android.content.Context;

import javax.inject.Provider;

import com.valsaro.tmtcore.util.CoreUtility;

public final class AppConfigPreferences_Factory implements Provider<AppConfigPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<CoreUtility> coreUtilityProvider;

  public AppConfigPreferences_Factory(Provider<Context> contextProvider,
      Provider<CoreUtility> coreUtilityProvider) {
    this.contextProvider = contextProvider;
    this.coreUtilityProvider = coreUtilityProvider;
  }

  @Override
  public AppConfigPreferences get() {
    // Java evaluates arguments left to right, so the Context provider is queried before the
    // CoreUtility provider, and each call yields a new object.
    return newInstance(contextProvider.get(), coreUtilityProvider.get());
  }

  public static AppConfigPreferences_Factory create(Provider<Context> contextProvider,
      Provider<CoreUtility> coreUtilityProvider) {
    return new AppConfigPreferences_Factory(contextProvider, coreUtilityProvider);
  }

  public static AppConfigPreferences newInstance(Context context, CoreUtility coreUtility) {
    return new AppConfigPreferences(context, coreUtility);
  }
}
