/*
 * Creates the view model for the Ethernet power-up step. A static method hands an analytics
 * helper, a cancel-dialog navigation handler and a navigation manager straight to the constructor.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_power_up;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSMeshEthernetPowerUpViewModel_Factory implements Factory<FTSMeshEthernetPowerUpViewModel> {
  @Override
  public FTSMeshEthernetPowerUpViewModel get() {
    throw null;
  }

  /**
   * Callers must supply the helper, handler and manager in this order. Each call builds a separate
   * view model with new.
   */
  public static FTSMeshEthernetPowerUpViewModel newInstance(HSIAnalyticsHelper helper,
      IHSIMeshSetupCancelDialogNavHandler handler, NavigationManager manager) {
    return new FTSMeshEthernetPowerUpViewModel(helper, handler, manager);
  }
}
