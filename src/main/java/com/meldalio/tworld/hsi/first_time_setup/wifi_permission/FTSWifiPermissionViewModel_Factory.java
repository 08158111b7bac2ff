/*
 * Builds FTSWifiPermissionViewModel instances for Dagger through the Factory interface; the static
 * newInstance takes the analytics helper, navigation manager and Wi-Fi connection manager and
 * hands them straight to the view model's constructor.
 */
package com.meldalio.tworld.hsi.first_time_setup.wifi_permission;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.twcore.wifi_connection.TWWiFiConnectionManager;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSWifiPermissionViewModel_Factory implements Factory<FTSWifiPermissionViewModel> {
  @Override
  public FTSWifiPermissionViewModel get() {
    throw null;
  }

  /**
   * Arguments reach the constructor in the order they arrive, so any change to the constructor's
   * parameter list must be mirrored here or this call stops compiling.
   */
  public static FTSWifiPermissionViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      NavigationManager navigationManager, TWWiFiConnectionManager wifiConnectionManager) {
    return new FTSWifiPermissionViewModel(analyticsHelper, navigationManager, wifiConnectionManager);
  }
}
