/*
 * Dagger factory that wires LauncherViewModel to eighteen dependencies: the application, global
 * info, analytics, core and login preferences, environment, connectivity, the CMS repository, the
 * status util, the launcher interactor, the connect and discover repositories, dispatchers, the
 * error-dialog analytics helper, authentication, navigation, the onboarding helper and the
 * debug-util repository. The component calls create once with one provider per dependency. Every
 * get then resolves all eighteen and forwards the values to newInstance, the only place the
 * constructor is invoked. The factory keeps just the providers and holds no view model between
 * calls.
 */
package com.meldalio.tworld.launcher.main;

import android.app.Application;
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository;
import com.meldalio.tworld.commonutil.StandardDispatchers;
import com.meldalio.tworld.feature.connectinterface.IFFDebugUtilRepository;
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository;
import com.meldalio.tworld.feature.discoverinterface.repository.IDiscoverRepository;
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo;
import com.meldalio.tworld.feature.discoverinterface.util.MagentaStatusUtil;
import com.meldalio.tworld.onboarding.OnboardingNavigationHelper;
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils;
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper;
import com.meldalio.tworld.twcoreinterface.data.IEnvironment;
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference;
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference;
import com.pelvimex.authenticator.AuthServiceProvider;
import com.valsaro.core.navigation.NavigationManager;
import com.valsaro.core.ui.common.dialog.ErrorDialogAnalyticsHelper;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LauncherViewModel_Factory implements Factory<LauncherViewModel> {
  /**
   * The providers are declared in the same order as the constructor parameters, so the field list,
   * the create arguments and the get call can each be checked against the others line by line.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<GlobalInfo> globalInfoProvider;

  private final Provider<IAnalyticsHelper> mAnalyticsHelperProvider;

  private final Provider<ICorePreference> iCorePreferenceProvider;

  private final Provider<IEnvironment> environmentProvider;

  private final Provider<ConnectivityUtils> connectivityUtilsProvider;

  private final Provider<ICmsRepository> cmsRepositoryProvider;

  private final Provider<MagentaStatusUtil> magentaStatusUtilProvider;

  /**
   * The type passed here is the one LauncherInteractor_Factory in this package constructs from its
   * own five dependencies.
   */
  private final Provider<LauncherInteractor> launcherInteractorProvider;

  private final Provider<IConnectRepository> iConnectRepositoryProvider;

  private final Provider<StandardDispatchers> standardDispatchersProvider;

  private final Provider<ErrorDialogAnalyticsHelper> errorHelperProvider;

  private final Provider<AuthServiceProvider> authServiceProviderProvider;

  private final Provider<IDiscoverRepository> iDiscoverRepositoryProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<OnboardingNavigationHelper> mOnboardingNavigationHelperProvider;

  private final Provider<IFFDebugUtilRepository> featureFlagsProvider;

  private final Provider<ILoginPreference> iLoginPreferenceProvider;

  /**
   * Stores references only; none of the eighteen providers is called here, so building the factory
   * creates no dependency objects.
   */
  public LauncherViewModel_Factory(Provider<Application> applicationProvider, Provider<GlobalInfo> globalInfoProvider, Provider<IAnalyticsHelper> mAnalyticsHelperProvider, Provider<ICorePreference> iCorePreferenceProvider, Provider<IEnvironment> environmentProvider, Provider<ConnectivityUtils> connectivityUtilsProvider, Provider<ICmsRepository> cmsRepositoryProvider, Provider<MagentaStatusUtil> magentaStatusUtilProvider, Provider<LauncherInteractor> launcherInteractorProvider, Provider<IConnectRepository> iConnectRepositoryProvider, Provider<StandardDispatchers> standardDispatchersProvider, Provider<ErrorDialogAnalyticsHelper> errorHelperProvider, Provider<AuthServiceProvider> authServiceProviderProvider, Provider<IDiscoverRepository> iDiscoverRepositoryProvider, Provider<NavigationManager> navigationManagerProvider, Provider<OnboardingNavigationHelper> mOnboardingNavigationHelperProvider, Provider<IFFDebugUtilRepository> featureFlagsProvider, Provider<ILoginPreference> iLoginPreferenceProvider) {
    this.applicationProvider = applicationProvider;
    this.globalInfoProvider = globalInfoProvider;
    this.mAnalyticsHelperProvider = mAnalyticsHelperProvider;
    this.iCorePreferenceProvider = iCorePreferenceProvider;
    this.environmentProvider = environmentProvider;
    this.connectivityUtilsProvider = connectivityUtilsProvider;
    this.cmsRepositoryProvider = cmsRepositoryProvider;
    this.magentaStatusUtilProvider = magentaStatusUtilProvider;
    this.launcherInteractorProvider = launcherInteractorProvider;
    this.iConnectRepositoryProvider = iConnectRepositoryProvider;
    this.standardDispatchersProvider = standardDispatchersProvider;
    this.errorHelperProvider = errorHelperProvider;
    this.authServiceProviderProvider = authServiceProviderProvider;
    this.iDiscoverRepositoryProvider = iDiscoverRepositoryProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mOnboardingNavigationHelperProvider = mOnboardingNavigationHelperProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.iLoginPreferenceProvider = iLoginPreferenceProvider;
  }

  @Override
  public LauncherViewModel get() {
    // Java evaluates these arguments left to right, so the application is resolved first and the
    // login preference last. If, say, the connectivity provider throws, the five providers before
    // it have already run, the twelve after it never run, and no view model is produced. Every
    // call repeats all eighteen lookups; whether repeated calls see the same dependency objects
    // depends on how each provider is bound.
    return newInstance(applicationProvider.get(), globalInfoProvider.get(), mAnalyticsHelperProvider.get(), iCorePreferenceProvider.get(), environmentProvider.get(), connectivityUtilsProvider.get(), cmsRepositoryProvider.get(), magentaStatusUtilProvider.get(), launcherInteractorProvider.get(), iConnectRepositoryProvider.get(), standardDispatchersProvider.get(), errorHelperProvider.get(), authServiceProviderProvider.get(), iDiscoverRepositoryProvider.get(), navigationManagerProvider.get(), mOnboardingNavigationHelperProvider.get(), featureFlagsProvider.get(), iLoginPreferenceProvider.get());
  }

  /**
   * Static entry point that passes the eighteen providers to the constructor in the same order; if
   * the order changes, the constructor, the fields and get must change with it, or providers end
   * up in the wrong slots.
   */
  public static LauncherViewModel_Factory create(Provider<Application> applicationProvider, Provider<GlobalInfo> globalInfoProvider, Provider<IAnalyticsHelper> mAnalyticsHelperProvider, Provider<ICorePreference> iCorePreferenceProvider, Provider<IEnvironment> environmentProvider, Provider<ConnectivityUtils> connectivityUtilsProvider, Provider<ICmsRepository> cmsRepositoryProvider, Provider<MagentaStatusUtil> magentaStatusUtilProvider, Provider<LauncherInteractor> launcherInteractorProvider, Provider<IConnectRepository> iConnectRepositoryProvider, Provider<StandardDispatchers> standardDispatchersProvider, Provider<ErrorDialogAnalyticsHelper> errorHelperProvider, Provider<AuthServiceProvider> authServiceProviderProvider, Provider<IDiscoverRepository> iDiscoverRepositoryProvider, Provider<NavigationManager> navigationManagerProvider, Provider<OnboardingNavigationHelper> mOnboardingNavigationHelperProvider, Provider<IFFDebugUtilRepository> featureFlagsProvider, Provider<ILoginPreference> iLoginPreferenceProvider) {
    return new LauncherViewModel_Factory(applicationProvider, globalInfoProvider, mAnalyticsHelperProvider, iCorePreferenceProvider, environmentProvider, connectivityUtilsProvider, cmsRepositoryProvider, magentaStatusUtilProvider, launcherInteractorProvider, iConnectRepositoryProvider, standardDispatchersProvider, errorHelperProvider, authServiceProviderProvider, iDiscoverRepositoryProvider, navigationManagerProvider, mOnboardingNavigationHelperProvider, featureFlagsProvider, iLoginPreferenceProvider);
  }

  /**
   * Builds the view model from already-resolved values with no provider involved, so a caller
   * holding the objects can build one by hand. Arguments go by position, so this order must match
   * LauncherViewModel's constructor exactly, from application first to iLoginPreference last.
   */
  public static LauncherViewModel newInstance(Application application, GlobalInfo globalInfo, IAnalyticsHelper mAnalyticsHelper, ICorePreference iCorePreference, IEnvironment environment, ConnectivityUtils connectivityUtils, ICmsRepository cmsRepository, MagentaStatusUtil magentaStatusUtil, LauncherInteractor launcherInteractor, IConnectRepository iConnectRepository, StandardDispatchers standardDispatchers, ErrorDialogAnalyticsHelper errorHelper, AuthServiceProvider authServiceProvider, IDiscoverRepository iDiscoverRepository, NavigationManager navigationManager, OnboardingNavigationHelper mOnboardingNavigationHelper, IFFDebugUtilRepository featureFlags, ILoginPreference iLoginPreference) {
    return new LauncherViewModel(application, globalInfo, mAnalyticsHelper, iCorePreference, environment, connectivityUtils, cmsRepository, magentaStatusUtil, launcherInteractor, iConnectRepository, standardDispatchers, errorHelper, authServiceProvider, iDiscoverRepository, navigationManager, mOnboardingNavigationHelper, featureFlags, iLoginPreference);
  }
}
