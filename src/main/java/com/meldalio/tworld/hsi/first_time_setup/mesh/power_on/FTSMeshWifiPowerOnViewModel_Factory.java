/*
 * Dagger factory for FTSMeshWifiPowerOnViewModel, with a static newInstance that builds the view
 * model from its three dependencies.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.power_on;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FTSMeshWifiPowerOnViewModel_Factory implements Factory<FTSMeshWifiPowerOnViewModel> {
  @Override
  public final FTSMeshWifiPowerOnViewModel get() {
    throw null;
  }

  /**
   * Each call builds a new view model and passes the arguments to the constructor in the same
   * order; nothing is cached or checked for null here.
   */
  public static FTSMeshWifiPowerOnViewModel newInstance(
      HSIAnalyticsHelper analyticsHelper,
      IHSIMeshSetupCancelDialogNavHandler cancelNavHandler, NavigationManager navigationManager) {
    return new FTSMeshWifiPowerOnViewModel(analyticsHelper, cancelNavHandler, navigationManager);
  }
}
