/*
 * Dagger factory for FTSJoinWifiEnterCredentialsViewModel; the static newInstance builds the view
 * model directly from an analytics helper, an FTSDelegate and a NavigationManager.
 */
package com.meldalio.tworld.hsi.first_time_setup.join_wifi_network;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FTSJoinWifiEnterCredentialsViewModel_Factory implements Factory<FTSJoinWifiEnterCredentialsViewModel> {
  // Passes its three arguments to the constructor unchanged and in the same order, so the caller
  // decides which FTSDelegate the view model sees; each call creates a new view model.
  public static FTSJoinWifiEnterCredentialsViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      FTSDelegate ftsDataHolder, NavigationManager navigationManager) {
    return new FTSJoinWifiEnterCredentialsViewModel(analyticsHelper, ftsDataHolder, navigationManager);
  }

  @Override
  public FTSJoinWifiEnterCredentialsViewModel get() {
    throw null;
  }
}
