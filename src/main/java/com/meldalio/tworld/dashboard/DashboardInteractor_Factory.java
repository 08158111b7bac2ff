/*
 * Builds DashboardInteractor objects from four Providers. The constructor or create stores the
 * Providers, and get() resolves each one and passes the values to newInstance, which calls the
 * DashboardInteractor constructor. The scope metadata marks this binding as Singleton.
 */
package com.meldalio.tworld.dashboard;

import com.meldalio.tworld.cmsinterface.domain.ICmsRepository;
import com.meldalio.tworld.commonutil.StandardDispatchers;
import com.meldalio.tworld.feature.discoverinterface.util.MagentaStatusUtil;
import com.meldalio.tworld.twcore.locale.LanguageService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DashboardInteractor_Factory implements Factory<DashboardInteractor> {
  private final Provider<ICmsRepository> cmsRepositoryProvider;

  private final Provider<LanguageService> languageServiceProvider;

  private final Provider<StandardDispatchers> standardDispatchersProvider;

  private final Provider<MagentaStatusUtil> magentaStatusUtilProvider;

  /**
   * Only stores the Providers; nothing is resolved until get() runs.
   */
  public DashboardInteractor_Factory(Provider<ICmsRepository> cmsRepositoryProvider, Provider<LanguageService> languageServiceProvider, Provider<StandardDispatchers> standardDispatchersProvider, Provider<MagentaStatusUtil> magentaStatusUtilProvider) {
    this.cmsRepositoryProvider = cmsRepositoryProvider;
    this.languageServiceProvider = languageServiceProvider;
    this.standardDispatchersProvider = standardDispatchersProvider;
    this.magentaStatusUtilProvider = magentaStatusUtilProvider;
  }

  /**
   * Resolves all four Providers on every call, in constructor order, and returns a new
   * DashboardInteractor each time; keeping a single instance for the Singleton scope is left to
   * whatever holds this factory.
   */
  @Override
  public DashboardInteractor get() {
    return newInstance(cmsRepositoryProvider.get(), languageServiceProvider.get(), standardDispatchersProvider.get(), magentaStatusUtilProvider.get());
  }

  public static DashboardInteractor_Factory create(Provider<ICmsRepository> cmsRepositoryProvider, Provider<LanguageService> languageServiceProvider, Provider<StandardDispatchers> standardDispatchersProvider, Provider<MagentaStatusUtil> magentaStatusUtilProvider) {
    return new DashboardInteractor_Factory(cmsRepositoryProvider, languageServiceProvider, standardDispatchersProvider, magentaStatusUtilProvider);
  }

  /**
   * Direct constructor call with values already resolved; the argument order must match
   * DashboardInteractor's constructor: CMS repository, language service, dispatchers, then status
   * util.
   */
  public static DashboardInteractor newInstance(ICmsRepository cmsRepository, LanguageService languageService, StandardDispatchers standardDispatchers, MagentaStatusUtil magentaStatusUtil) {
    return new DashboardInteractor(cmsRepository, languageService, standardDispatchers, magentaStatusUtil);
  }
}
