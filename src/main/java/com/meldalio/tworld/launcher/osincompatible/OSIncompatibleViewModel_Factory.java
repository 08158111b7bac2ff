/*
 * Builds OSIncompatibleViewModel instances for Dagger from four providers: analytics, environment,
 * the launcher interactor and navigation. create() or the constructor stores the providers. Each
 * get() resolves all four and forwards them to newInstance, which calls the view model's
 * constructor. No view model is kept, so each get() returns a new one.
 */
package com.meldalio.tworld.launcher.osincompatible;

import com.meldalio.tworld.launcher.main.LauncherInteractor;
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper;
import com.meldalio.tworld.twcoreinterface.data.IEnvironment;
import com.valsaro.core.navigation.NavigationManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OSIncompatibleViewModel_Factory implements Factory<OSIncompatibleViewModel> {
  /**
   * The fields hold Providers, so no dependency is built until get() runs.
   */
  private final Provider<IAnalyticsHelper> mAnalyticsHelperProvider;

  private final Provider<IEnvironment> mEnvironmentProvider;

  private final Provider<LauncherInteractor> launcherInteractorProvider;

  private final Provider<NavigationManager> mNavigationManagerProvider;

  public OSIncompatibleViewModel_Factory(Provider<IAnalyticsHelper> mAnalyticsHelperProvider, Provider<IEnvironment> mEnvironmentProvider, Provider<LauncherInteractor> launcherInteractorProvider, Provider<NavigationManager> mNavigationManagerProvider) {
    this.mAnalyticsHelperProvider = mAnalyticsHelperProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
    this.launcherInteractorProvider = launcherInteractorProvider;
    this.mNavigationManagerProvider = mNavigationManagerProvider;
  }

  @Override
  public OSIncompatibleViewModel get() {
    // Resolves every provider once per call, in newInstance's parameter order, and returns a fresh
    // view model.
    return newInstance(mAnalyticsHelperProvider.get(), mEnvironmentProvider.get(), launcherInteractorProvider.get(), mNavigationManagerProvider.get());
  }

  public static OSIncompatibleViewModel_Factory create(Provider<IAnalyticsHelper> mAnalyticsHelperProvider, Provider<IEnvironment> mEnvironmentProvider, Provider<LauncherInteractor> launcherInteractorProvider, Provider<NavigationManager> mNavigationManagerProvider) {
    return new OSIncompatibleViewModel_Factory(mAnalyticsHelperProvider, mEnvironmentProvider, launcherInteractorProvider, mNavigationManagerProvider);
  }

  /**
   * Constructs the view model directly from four resolved dependencies. get() routes through here,
   * so there is only one constructor call site.
   */
  public static OSIncompatibleViewModel newInstance(IAnalyticsHelper mAnalyticsHelper, IEnvironment mEnvironment, LauncherInteractor launcherInteractor, NavigationManager mNavigationManager) {
    return new OSIncompatibleViewModel(mAnalyticsHelper, mEnvironment, launcherInteractor, mNavigationManager);
  }
}
