/*
 * Creates EmptyNotificationViewModel instances from an analytics helper Provider and a
 * NavigationManager Provider; get() resolves both and hands them to newInstance, which calls the
 * view model's constructor.
 */
package com.meldalio.tworld.dashboard.notification.empty;

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper;
import com.valsaro.core.navigation.NavigationManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmptyNotificationViewModel_Factory implements Factory<EmptyNotificationViewModel> {
  private final Provider<IAnalyticsHelper> mAnalyticsHelperProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public EmptyNotificationViewModel_Factory(Provider<IAnalyticsHelper> mAnalyticsHelperProvider, Provider<NavigationManager> navigationManagerProvider) {
    this.mAnalyticsHelperProvider = mAnalyticsHelperProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  /**
   * No scope is recorded, so every call resolves both Providers and returns a new view model.
   */
  @Override
  public EmptyNotificationViewModel get() {
    return newInstance(mAnalyticsHelperProvider.get(), navigationManagerProvider.get());
  }

  public static EmptyNotificationViewModel_Factory create(Provider<IAnalyticsHelper> mAnalyticsHelperProvider, Provider<NavigationManager> navigationManagerProvider) {
    return new EmptyNotificationViewModel_Factory(mAnalyticsHelperProvider, navigationManagerProvider);
  }

  /**
   * Argument order is analytics helper first, then NavigationManager, matching the view model
   * constructor; code outside Dagger can use it to build the view model from values it already
   * holds.
   */
  public static EmptyNotificationViewModel newInstance(IAnalyticsHelper mAnalyticsHelper, NavigationManager navigationManager) {
    return new EmptyNotificationViewModel(mAnalyticsHelper, navigationManager);
  }
}
