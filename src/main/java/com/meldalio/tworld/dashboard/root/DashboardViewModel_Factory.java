/*
 * Builds DashboardViewModel instances from fourteen Providers. The constructor or create stores
 * the Providers once. Each get() resolves all of them in field order and passes the values to
 * newInstance, which calls the DashboardViewModel constructor in the same order. No scope is
 * recorded, so each get() yields a new view model, while shared objects such as the
 * DashboardInteractor come from their own bindings. The class keeps no other state.
 */
package com.meldalio.tworld.dashboard.root;

import com.meldalio.tworld.cmsinterface.domain.ICmsRepository;
import com.meldalio.tworld.dashboard.DashboardInteractor;
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference;
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo;
import com.meldalio.tworld.feature.discoverinterface.util.MagentaStatusUtil;
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate;
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager;
import com.meldalio.tworld.twcore.airship.Airship;
import com.meldalio.tworld.twcore.base.DashboardSharedDataHolder;
import com.meldalio.tworld.twcore.locale.LanguageService;
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper;
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference;
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils;
import com.valsaro.core.navigation.NavigationManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<IAnalyticsHelper> mAnalyticsHelperProvider;

  /**
   * This GlobalInfo is the discoverinterface type, a different class from the
   * com.valsaro.core.model.util GlobalInfo injected into DashboardActivity, so the two bindings
   * are separate.
   */
  private final Provider<GlobalInfo> globalInfoProvider;

  private final Provider<DeeplinkUtils> deeplinkUtilsProvider;

  /**
   * Provider of the interactor whose own factory records a Singleton scope; whether the same
   * interactor comes back on each resolution depends on how this Provider wraps that factory.
   */
  private final Provider<DashboardInteractor> mDashboardInteractProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * LanguageService is also a constructor input of DashboardInteractor, so the view model and its
   * interactor each receive a LanguageService value.
   */
  private final Provider<LanguageService> languageServiceProvider;

  private final Provider<SnackBarDelegate> snackBarDelegateProvider;

  private final Provider<MagentaStatusUtil> magentaStatusUtilProvider;

  private final Provider<ICorePreference> corePreferenceProvider;

  private final Provider<Airship> airshipProvider;

  private final Provider<DashboardSharedDataHolder> dashboardSharedDataHolderProvider;

  private final Provider<IRouterCommunicationManager> routerCommunicationManagerProvider;

  private final Provider<ISyncUpPreference> syncUpPreferenceProvider;

  /**
   * The CMS repository reaches the view model directly through this Provider and also indirectly
   * through the DashboardInteractor, which takes an ICmsRepository too.
   */
  private final Provider<ICmsRepository> iCmsRepositoryProvider;

  /**
   * Only stores the fourteen Providers; no dependency is resolved when the factory is built, so a
   * failing binding shows up at the first get().
   */
  public DashboardViewModel_Factory(Provider<IAnalyticsHelper> mAnalyticsHelperProvider, Provider<GlobalInfo> globalInfoProvider, Provider<DeeplinkUtils> deeplinkUtilsProvider, Provider<DashboardInteractor> mDashboardInteractProvider, Provider<NavigationManager> navigationManagerProvider, Provider<LanguageService> languageServiceProvider, Provider<SnackBarDelegate> snackBarDelegateProvider, Provider<MagentaStatusUtil> magentaStatusUtilProvider, Provider<ICorePreference> corePreferenceProvider, Provider<Airship> airshipProvider, Provider<DashboardSharedDataHolder> dashboardSharedDataHolderProvider, Provider<IRouterCommunicationManager> routerCommunicationManagerProvider, Provider<ISyncUpPreference> syncUpPreferenceProvider, Provider<ICmsRepository> iCmsRepositoryProvider) {
    this.mAnalyticsHelperProvider = mAnalyticsHelperProvider;
    this.globalInfoProvider = globalInfoProvider;
    this.deeplinkUtilsProvider = deeplinkUtilsProvider;
    this.mDashboardInteractProvider = mDashboardInteractProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.languageServiceProvider = languageServiceProvider;
    this.snackBarDelegateProvider = snackBarDelegateProvider;
    this.magentaStatusUtilProvider = magentaStatusUtilProvider;
    this.corePreferenceProvider = corePreferenceProvider;
    this.airshipProvider = airshipProvider;
    this.dashboardSharedDataHolderProvider = dashboardSharedDataHolderProvider;
    this.routerCommunicationManagerProvider = routerCommunicationManagerProvider;
    this.syncUpPreferenceProvider = syncUpPreferenceProvider;
    this.iCmsRepositoryProvider = iCmsRepositoryProvider;
  }

  /**
   * Resolves every Provider once per call, left to right, before any view model exists; if one
   * get() throws, no view model is created and the values already resolved are dropped.
   */
  @Override
  public DashboardViewModel get() {
    return newInstance(mAnalyticsHelperProvider.get(), globalInfoProvider.get(), deeplinkUtilsProvider.get(), mDashboardInteractProvider.get(), navigationManagerProvider.get(), languageServiceProvider.get(), snackBarDelegateProvider.get(), magentaStatusUtilProvider.get(), corePreferenceProvider.get(), airshipProvider.get(), dashboardSharedDataHolderProvider.get(), routerCommunicationManagerProvider.get(), syncUpPreferenceProvider.get(), iCmsRepositoryProvider.get());
  }

  /**
   * Forwards its Providers to the constructor in the same order; it adds no caching and returns a
   * new factory on each call.
   */
  public static DashboardViewModel_Factory create(Provider<IAnalyticsHelper> mAnalyticsHelperProvider, Provider<GlobalInfo> globalInfoProvider, Provider<DeeplinkUtils> deeplinkUtilsProvider, Provider<DashboardInteractor> mDashboardInteractProvider, Provider<NavigationManager> navigationManagerProvider, Provider<LanguageService> languageServiceProvider, Provider<SnackBarDelegate> snackBarDelegateProvider, Provider<MagentaStatusUtil> magentaStatusUtilProvider, Provider<ICorePreference> corePreferenceProvider, Provider<Airship> airshipProvider, Provider<DashboardSharedDataHolder> dashboardSharedDataHolderProvider, Provider<IRouterCommunicationManager> routerCommunicationManagerProvider, Provider<ISyncUpPreference> syncUpPreferenceProvider, Provider<ICmsRepository> iCmsRepositoryProvider) {
    return new DashboardViewModel_Factory(mAnalyticsHelperProvider, globalInfoProvider, deeplinkUtilsProvider, mDashboardInteractProvider, navigationManagerProvider, languageServiceProvider, snackBarDelegateProvider, magentaStatusUtilProvider, corePreferenceProvider, airshipProvider, dashboardSharedDataHolderProvider, routerCommunicationManagerProvider, syncUpPreferenceProvider, iCmsRepositoryProvider);
  }

  /**
   * Direct constructor call; the fourteen parameters must stay in the order of the
   * DashboardViewModel constructor. Because the types are all distinct, reordering one side
   * without the other fails to compile rather than silently swapping values.
   */
  public static DashboardViewModel newInstance(IAnalyticsHelper mAnalyticsHelper, GlobalInfo globalInfo, DeeplinkUtils deeplinkUtils, DashboardInteractor mDashboardInteract, NavigationManager navigationManager, LanguageService languageService, SnackBarDelegate snackBarDelegate, MagentaStatusUtil magentaStatusUtil, ICorePreference corePreference, Airship airship, DashboardSharedDataHolder dashboardSharedDataHolder, IRouterCommunicationManager routerCommunicationManager, ISyncUpPreference syncUpPreference, ICmsRepository iCmsRepository) {
    return new DashboardViewModel(mAnalyticsHelper, globalInfo, deeplinkUtils, mDashboardInteract, navigationManager, languageService, snackBarDelegate, magentaStatusUtil, corePreference, airship, dashboardSharedDataHolder, routerCommunicationManager, syncUpPreference, iCmsRepository);
  }
}
