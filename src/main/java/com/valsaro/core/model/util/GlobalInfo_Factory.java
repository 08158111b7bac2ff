/*
 * Dagger factory that assembles GlobalInfo from five dependencies: a Context, AppBuildInfo, a
 * coroutine scope, AppConfigPreferences and CoreUtility. The five providers are stored once. Every
 * get then resolves all of them in the constructor's order and passes the results to newInstance.
 * AppBuildInfo and CoreUtility have their own factories here, which can serve as the providers.
 * GlobalInfo in turn is an input to the AccessibilityUtils and AppApiMonitor factories.
 */
package com.valsaro.core.model.util;

import android.content.Context;

import com.valsaro.core.model.datastore.AppConfigPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GlobalInfo_Factory implements Factory<GlobalInfo> {
  private final Provider<Context> contextProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<AppConfigPreferences> appConfigPreferencesProvider;

  private final Provider<CoreUtility> coreUtilityProvider;

  public GlobalInfo_Factory(Provider<Context> contextProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<AppConfigPreferences> appConfigPreferencesProvider,
      Provider<CoreUtility> coreUtilityProvider) {
    this.contextProvider = contextProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.appConfigPreferencesProvider = appConfigPreferencesProvider;
    this.coreUtilityProvider = coreUtilityProvider;
  }

  @Override
  public GlobalInfo get() {
    // All five providers are called on each get, so each may build a new object if its binding is
    // unscoped; the arguments keep the constructor's fixed order.
    return newInstance(contextProvider.get(), appBuildInfoProvider.get(), coroutineScopeProvider.get(), appConfigPreferencesProvider.get(), coreUtilityProvider.get());
  }

  public static GlobalInfo_Factory create(Provider<Context> contextProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<AppConfigPreferences> appConfigPreferencesProvider,
      Provider<CoreUtility> coreUtilityProvider) {
    return new GlobalInfo_Factory(contextProvider, appBuildInfoProvider, coroutineScopeProvider, appConfigPreferencesProvider, coreUtilityProvider);
  }

  // Parameter order must match GlobalInfo's constructor exactly, since every argument is passed by
  // position.
  public static GlobalInfo newInstance(Context context, AppBuildInfo appBuildInfo,
      CoroutineScope coroutineScope, AppConfigPreferences appConfigPreferences,
      CoreUtility coreUtility) {
    return new GlobalInfo(context, appBuildInfo, coroutineScope, appConfigPreferences, coreUtility);
  }
}
