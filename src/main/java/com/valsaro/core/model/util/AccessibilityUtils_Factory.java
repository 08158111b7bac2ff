/*
 * Builds AccessibilityUtils for Dagger from a Context and a GlobalInfo. The two providers are
 * stored by create or the constructor. Each get call pulls a current value from each provider and
 * passes them, Context first, to newInstance, which calls the constructor directly. The factory
 * keeps no instance of its own, so any reuse of one AccessibilityUtils depends on how the binding
 * is scoped around this factory.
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
public final class AccessibilityUtils_Factory implements Factory<AccessibilityUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<GlobalInfo> globalInfoProvider;

  public AccessibilityUtils_Factory(Provider<Context> contextProvider,
      Provider<GlobalInfo> globalInfoProvider) {
    this.contextProvider = contextProvider;
    this.globalInfoProvider = globalInfoProvider;
  }

  @Override
  public AccessibilityUtils get() {
    return newInstance(contextProvider.get(), globalInfoProvider.get());
  }

  public static AccessibilityUtils_Factory create(Provider<Context> contextProvider,
      Provider<GlobalInfo> globalInfoProvider) {
    return new AccessibilityUtils_Factory(contextProvider, globalInfoProvider);
  }

  public static AccessibilityUtils newInstance(Context context, GlobalInfo globalInfo) {
    return new AccessibilityUtils(context, globalInfo);
  }
}
