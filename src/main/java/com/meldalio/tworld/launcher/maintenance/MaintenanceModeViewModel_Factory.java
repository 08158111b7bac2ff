/*
 * Builds MaintenanceModeViewModel instances for Dagger from five dependency providers. The
 * constructor, or the static create, stores one Provider per dependency. Each get() call then
 * pulls a value from every provider and passes them to newInstance, which runs the view model's
 * constructor. The factory keeps no view model between calls, so whether a dependency is shared is
 * decided only by the Provider passed in.
 */
package com.meldalio.tworld.launcher.maintenance;

import androidx.lifecycle.SavedStateHandle;
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager;
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper;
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
public final class MaintenanceModeViewModel_Factory implements Factory<MaintenanceModeViewModel> {
  /**
   * Each field holds a Provider, not a value, so nothing is resolved when the factory is built.
   * Dependencies are fetched only inside get().
   */
  private final Provider<IAnalyticsHelper> mAnalyticsHelperProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<IRouterCommunicationManager> routerCommunicationManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DeeplinkUtils> deeplinkUtilsProvider;

  public MaintenanceModeViewModel_Factory(Provider<IAnalyticsHelper> mAnalyticsHelperProvider, Provider<NavigationManager> navigationManagerProvider, Provider<IRouterCommunicationManager> routerCommunicationManagerProvider, Provider<SavedStateHandle> savedStateHandleProvider, Provider<DeeplinkUtils> deeplinkUtilsProvider) {
    this.mAnalyticsHelperProvider = mAnalyticsHelperProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.routerCommunicationManagerProvider = routerCommunicationManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.deeplinkUtilsProvider = deeplinkUtilsProvider;
  }

  @Override
  public MaintenanceModeViewModel get() {
    // Queries each of the five providers once per call. Two get() calls therefore build two
    // separate view models, each holding whatever its providers returned at that moment.
    return newInstance(mAnalyticsHelperProvider.get(), navigationManagerProvider.get(), routerCommunicationManagerProvider.get(), savedStateHandleProvider.get(), deeplinkUtilsProvider.get());
  }

  public static MaintenanceModeViewModel_Factory create(Provider<IAnalyticsHelper> mAnalyticsHelperProvider, Provider<NavigationManager> navigationManagerProvider, Provider<IRouterCommunicationManager> routerCommunicationManagerProvider, Provider<SavedStateHandle> savedStateHandleProvider, Provider<DeeplinkUtils> deeplinkUtilsProvider) {
    return new MaintenanceModeViewModel_Factory(mAnalyticsHelperProvider, navigationManagerProvider, routerCommunicationManagerProvider, savedStateHandleProvider, deeplinkUtilsProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, with no providers involved.
   * get() goes through this method, so both paths share one constructor call.
   */
  public static MaintenanceModeViewModel newInstance(IAnalyticsHelper mAnalyticsHelper, NavigationManager navigationManager, IRouterCommunicationManager routerCommunicationManager, SavedStateHandle savedStateHandle, DeeplinkUtils deeplinkUtils) {
    return new MaintenanceModeViewModel(mAnalyticsHelper, navigationManager, routerCommunicationManager, savedStateHandle, deeplinkUtils);
  }
}
