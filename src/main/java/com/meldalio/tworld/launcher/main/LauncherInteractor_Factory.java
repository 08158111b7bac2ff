/*
 * Dagger factory that builds LauncherInteractor from five providers: CMS repository, CMS
 * preferences, core preferences, standard dispatchers and analytics helper. create wraps the
 * providers once. Each get then resolves all five and passes them to newInstance, which calls the
 * constructor directly and can also be used without providers.
 */
package com.meldalio.tworld.launcher.main;

import com.meldalio.tworld.cmsinterface.ICmsPreferences;
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository;
import com.meldalio.tworld.commonutil.StandardDispatchers;
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper;
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LauncherInteractor_Factory implements Factory<LauncherInteractor> {
  private final Provider<ICmsRepository> mCmsRepositoryProvider;

  private final Provider<ICmsPreferences> mCmsPreferencesProvider;

  private final Provider<ICorePreference> mCorePreferencesProvider;

  private final Provider<StandardDispatchers> standardDispatchersProvider;

  private final Provider<IAnalyticsHelper> mAnalyticsHelperProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until get runs.
   */
  public LauncherInteractor_Factory(Provider<ICmsRepository> mCmsRepositoryProvider, Provider<ICmsPreferences> mCmsPreferencesProvider, Provider<ICorePreference> mCorePreferencesProvider, Provider<StandardDispatchers> standardDispatchersProvider, Provider<IAnalyticsHelper> mAnalyticsHelperProvider) {
    this.mCmsRepositoryProvider = mCmsRepositoryProvider;
    this.mCmsPreferencesProvider = mCmsPreferencesProvider;
    this.mCorePreferencesProvider = mCorePreferencesProvider;
    this.standardDispatchersProvider = standardDispatchersProvider;
    this.mAnalyticsHelperProvider = mAnalyticsHelperProvider;
  }

  @Override
  public LauncherInteractor get() {
    // Each call resolves all five providers again, left to right; two get calls mean two lookups
    // per provider, and whether those return the same objects depends on how each provider is
    // bound.
    return newInstance(mCmsRepositoryProvider.get(), mCmsPreferencesProvider.get(), mCorePreferencesProvider.get(), standardDispatchersProvider.get(), mAnalyticsHelperProvider.get());
  }

  public static LauncherInteractor_Factory create(Provider<ICmsRepository> mCmsRepositoryProvider, Provider<ICmsPreferences> mCmsPreferencesProvider, Provider<ICorePreference> mCorePreferencesProvider, Provider<StandardDispatchers> standardDispatchersProvider, Provider<IAnalyticsHelper> mAnalyticsHelperProvider) {
    return new LauncherInteractor_Factory(mCmsRepositoryProvider, mCmsPreferencesProvider, mCorePreferencesProvider, standardDispatchersProvider, mAnalyticsHelperProvider);
  }

  /**
   * Arguments go by position, so the parameter order must match the LauncherInteractor
   * constructor: repository, CMS preferences, core preferences, dispatchers, analytics.
   */
  public static LauncherInteractor newInstance(ICmsRepository mCmsRepository, ICmsPreferences mCmsPreferences, ICorePreference mCorePreferences, StandardDispatchers standardDispatchers, IAnalyticsHelper mAnalyticsHelper) {
    return new LauncherInteractor(mCmsRepository, mCmsPreferences, mCorePreferences, standardDispatchers, mAnalyticsHelper);
  }
}
