/*
 * Dagger factory for CoreUtility, built from one Context. The stored provider is queried on every
 * get, then newInstance calls the constructor, so a new CoreUtility comes back each time unless
 * the binding is scoped.
 */
package com.valsaro.core.model.util;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreUtility_Factory implements Factory<CoreUtility> {
  private final Provider<Context> contextProvider;

  public CoreUtility_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CoreUtility get() {
    return newInstance(contextProvider.get());
  }

  public static CoreUtility_Factory create(Provider<Context> contextProvider) {
    return new CoreUtility_Factory(contextProvider);
  }

  // Needs no provider and takes the Context as given.
  public static CoreUtility newInstance(Context context) {
    return new CoreUtility(context);
  }
}
