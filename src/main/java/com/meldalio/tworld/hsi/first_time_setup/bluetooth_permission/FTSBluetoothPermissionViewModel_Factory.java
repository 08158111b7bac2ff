/*
 * Dagger Factory for FTSBluetoothPermissionViewModel, which is built from an HSIAnalyticsHelper
 * and a NavigationManager. newInstance is the static path that constructs the view model from
 * those two values.
 */
package com.meldalio.tworld.hsi.first_time_setup.bluetooth_permission;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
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
public final class FTSBluetoothPermissionViewModel_Factory implements Factory<FTSBluetoothPermissionViewModel> {
  @Override
  public FTSBluetoothPermissionViewModel get() {
    throw null;
  }

  // Forwards analyticsHelper and navigationManager unchanged to the constructor. Nothing is
  // validated or cached, so each call creates a separate view model.
  public static FTSBluetoothPermissionViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      NavigationManager navigationManager) {
    return new FTSBluetoothPermissionViewModel(analyticsHelper, navigationManager);
  }
}
