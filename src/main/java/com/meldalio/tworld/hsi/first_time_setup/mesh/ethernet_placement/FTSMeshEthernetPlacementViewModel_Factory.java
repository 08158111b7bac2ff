/*
 * Creates the view model for the Ethernet placement step of mesh setup. A static method passes an
 * analytics helper, a cancel-dialog navigation handler and a navigation manager directly to its
 * constructor.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_placement;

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
public final class FTSMeshEthernetPlacementViewModel_Factory implements Factory<FTSMeshEthernetPlacementViewModel> {
  @Override
  public FTSMeshEthernetPlacementViewModel get() {
    throw null;
  }

  /**
   * Passes the three dependencies to the constructor in the same order they are given. Each call
   * returns a new instance.
   */
  public static FTSMeshEthernetPlacementViewModel newInstance(HSIAnalyticsHelper helper,
      IHSIMeshSetupCancelDialogNavHandler handler, NavigationManager manager) {
    return new FTSMeshEthernetPlacementViewModel(helper, handler, manager);
  }
}
