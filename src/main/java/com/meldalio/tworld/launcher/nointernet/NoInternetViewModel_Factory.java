/*
 * Builds NoInternetViewModel instances for Dagger from four providers: analytics, navigation,
 * router communication and deeplink utilities. The constructor, or create, stores the providers.
 * Each get() resolves all four and passes them to newInstance, which calls the view model's
 * constructor. No view model is cached, so every get() yields a new one.
 */
package com.meldalio.tworld.launcher.nointernet;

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
public final class NoInternetViewModel_Factory implements Factory<NoInternetViewModel> {
  /**
   * The factory stores providers rather than values, so building it resolves no dependency;
   * resolution waits for get().
   */
  private final Provider<IAnalyticsHelper> mAnalyticsHelperProvider;

  private final Provider<NavigationManager> mNavigationManagerProvider;

  private final Provider<IRouterCommunicationManager> routerCommunicationManagerProvider;

  private final Provider<DeeplinkUtils> deeplinkUtilsProvider;

  public NoInternetViewModel_Factory(Provider<IAnalyticsHelper> mAnalyticsHelperProvider, Provider<NavigationManager> mNavigationManagerProvider, Provider<IRouterCommunicationManager> routerCommunicationManagerProvider, Provider<DeeplinkUtils> deeplinkUtilsProvider) {
    this.mAnalyticsHelperProvider = mAnalyticsHelperProvider;
    this.mNavigationManagerProvider = mNavigationManagerProvider;
    this.routerCommunicationManagerProvider = routerCommunicationManagerProvider;
    this.deeplinkUtilsProvider = deeplinkUtilsProvider;
  }

  @Override
  public NoInternetViewModel get() {
    // Fetches one value from each provider per call, in the same order as newInstance's
    // parameters, and returns a fresh view model.
    return newInstance(mAnalyticsHelperProvider.get(), mNavigationManagerProvider.get(), routerCommunicationManagerProvider.get(), deeplinkUtilsProvider.get());
  }

  public static NoInternetViewModel_Factory create(Provider<IAnalyticsHelper> mAnalyticsHelperProvider, Provider<NavigationManager> mNavigationManagerProvider, Provider<IRouterCommunicationManager> routerCommunicationManagerProvider, Provider<DeeplinkUtils> deeplinkUtilsProvider) {
    return new NoInternetViewModel_Factory(mAnalyticsHelperProvider, mNavigationManagerProvider, routerCommunicationManagerProvider, deeplinkUtilsProvider);
  }

  /**
   * Lets code that already holds the four dependencies build the view model without providers. It
   * is also the single constructor path that get() uses.
   */
  public static NoInternetViewModel newInstance(IAnalyticsHelper mAnalyticsHelper, NavigationManager mNavigationManager, IRouterCommunicationManager routerCommunicationManager, DeeplinkUtils deeplinkUtils) {
    return new NoInternetViewModel(mAnalyticsHelper, mNavigationManager, routerCommunicationManager, deeplinkUtils);
  }
}
