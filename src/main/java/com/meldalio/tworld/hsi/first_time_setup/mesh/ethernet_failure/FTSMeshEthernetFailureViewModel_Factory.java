/*
 * Builds FTSMeshEthernetFailureViewModel objects through Dagger's Factory type. The static
 * newInstance method passes an analytics helper, a mesh-setup cancel-dialog navigation handler and
 * a navigation manager to the view model's constructor.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_failure;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FTSMeshEthernetFailureViewModel_Factory implements Factory<FTSMeshEthernetFailureViewModel> {
  @Override
  public FTSMeshEthernetFailureViewModel get() {
    throw null;
  }

  // Creates a new view model on each call. The handler comes before the navigation manager in both
  // this signature and the constructor call, matching the ethernet-connect factory's order.
  public static FTSMeshEthernetFailureViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      IHSIMeshSetupCancelDialogNavHandler navHandler, NavigationManager navManager) {
    return new FTSMeshEthernetFailureViewModel(analyticsHelper, navHandler, navManager);
  }
}
