/*
 * Dagger factory that builds AppUpdateViewModel from three providers: the analytics helper, the
 * navigation manager and the saved-state handle. The component builds it once through create and
 * then calls get whenever it needs a view model. get takes one value from each provider and passes
 * them to newInstance, which also serves as the direct path when a caller already holds all three
 * objects.
 */
package com.meldalio.tworld.launcher.appUpdate;

import androidx.lifecycle.SavedStateHandle;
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
public final class AppUpdateViewModel_Factory implements Factory<AppUpdateViewModel> {
  private final Provider<IAnalyticsHelper> mAnalyticsHelperProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AppUpdateViewModel_Factory(Provider<IAnalyticsHelper> mAnalyticsHelperProvider, Provider<NavigationManager> navigationManagerProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mAnalyticsHelperProvider = mAnalyticsHelperProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AppUpdateViewModel get() {
    // Arguments are evaluated left to right, so analytics is resolved first; if any provider
    // throws, the providers after it are not called and no view model is built.
    return newInstance(mAnalyticsHelperProvider.get(), navigationManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static AppUpdateViewModel_Factory create(Provider<IAnalyticsHelper> mAnalyticsHelperProvider, Provider<NavigationManager> navigationManagerProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AppUpdateViewModel_Factory(mAnalyticsHelperProvider, navigationManagerProvider, savedStateHandleProvider);
  }

  public static AppUpdateViewModel newInstance(IAnalyticsHelper mAnalyticsHelper, NavigationManager navigationManager, SavedStateHandle savedStateHandle) {
    return new AppUpdateViewModel(mAnalyticsHelper, navigationManager, savedStateHandle);
  }
}
