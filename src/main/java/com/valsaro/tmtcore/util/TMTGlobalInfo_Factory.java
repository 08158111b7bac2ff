/*
 * Supplies TMTGlobalInfo objects through a javax.inject Provider, with the largest set of
 * dependencies among these factories: a Context, build info, a coroutine scope, PrefUtil,
 * AppConfigPreferences and CoreUtility. The constructor only stores the six providers; get
 * resolves them all and hands them to newInstance, which passes them to the TMTGlobalInfo
 * constructor in the same order.
 */
package com.valsaro.tmtcore.util;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

import com.valsaro.tmtcore.datastore.AppConfigPreferences;
import com.valsaro.tmtcore.datastore.PrefUtil;

public final class TMTGlobalInfo_Factory implements Provider<TMTGlobalInfo> {
  private final Provider<Context> contextProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<PrefUtil> prefUtilProvider;

  private final Provider<AppConfigPreferences> appConfigPreferencesProvider;

  private final Provider<CoreUtility> coreUtilityProvider;

  public TMTGlobalInfo_Factory(Provider<Context> contextProvider,
      Provider<AppBuildInfo> appBuildInfoProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<PrefUtil> prefUtilProvider,
      Provider<AppConfigPreferences> appConfigPreferencesProvider,
      Provider<CoreUtility> coreUtilityProvider) {
    this.contextProvider = contextProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.prefUtilProvider = prefUtilProvider;
    this.appConfigPreferencesProvider = appConfigPreferencesProvider;
    this.coreUtilityProvider = coreUtilityProvider;
  }

  @Override
  public TMTGlobalInfo get() {
    // Providers run left to right. With these factories wired in directly and no caching, one call
    // builds a PrefUtil with its own AES, RSA and build-info objects. It also builds a second
    // AppBuildInfo and two CoreUtility objects, one here and one inside AppConfigPreferences.
    return newInstance(contextProvider.get(), appBuildInfoProvider.get(), coroutineScopeProvider.get(), prefUtilProvider.get(), appConfigPreferencesProvider.get(), coreUtilityProvider.get());
  }

  public static TMTGlobalInfo_Factory create(Provider<Context> contextProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<PrefUtil> prefUtilProvider,
      Provider<AppConfigPreferences> appConfigPreferencesProvider,
      Provider<CoreUtility> coreUtilityProvider) {
    return new TMTGlobalInfo_Factory(contextProvider, appBuildInfoProvider, coroutineScopeProvider, prefUtilProvider, appConfigPreferencesProvider, coreUtilityProvider);
  }

  /**
   * Callers that already hold the six objects can use this directly and skip the providers.
   */
  public static TMTGlobalInfo newInstance(Context context, AppBuildInfo appBuildInfo,
      CoroutineScope scope, PrefUtil prefUtil, AppConfigPreferences appConfigPreferences,
      CoreUtility coreUtility) {
    return new TMTGlobalInfo(context, appBuildInfo, scope, prefUtil, appConfigPreferences, coreUtility);
  }
}
