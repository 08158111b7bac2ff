/*
 * Dagger factory for AppApiMonitor, whose only dependency is a GlobalInfo. get resolves the
 * GlobalInfo provider on every call and hands the value to newInstance. Nothing is cached here, so
 * each get makes a new monitor unless the binding is scoped.
 */
package com.valsaro.core.model.util;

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
public final class AppApiMonitor_Factory implements Factory<AppApiMonitor> {
  private final Provider<GlobalInfo> globalInfoProvider;

  public AppApiMonitor_Factory(Provider<GlobalInfo> globalInfoProvider) {
    this.globalInfoProvider = globalInfoProvider;
  }

  @Override
  public AppApiMonitor get() {
    return newInstance(globalInfoProvider.get());
  }

  public static AppApiMonitor_Factory create(Provider<GlobalInfo> globalInfoProvider) {
    return new AppApiMonitor_Factory(globalInfoProvider);
  }

  // Usable without a provider when a GlobalInfo is already at hand.
  public static AppApiMonitor newInstance(GlobalInfo globalInfo) {
    return new AppApiMonitor(globalInfo);
  }
}
