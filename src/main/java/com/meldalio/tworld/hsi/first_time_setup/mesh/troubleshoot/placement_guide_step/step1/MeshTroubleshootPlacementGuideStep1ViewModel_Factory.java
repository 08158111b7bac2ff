/*
 * Builds the step-one placement guide view model for Dagger: the static newInstance passes an
 * analytics helper, a mesh troubleshoot delegate, a cancel-dialog navigation handler and a
 * navigation manager straight into the view model constructor, in that order.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step1;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.first_time_setup.data.MeshTroubleshootDelegate;
import com.meldalio.tworld.hsiinterface.reusables.IMeshTroubleshootCancelDialogNavHandler;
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
public final class MeshTroubleshootPlacementGuideStep1ViewModel_Factory implements Factory<MeshTroubleshootPlacementGuideStep1ViewModel> {
  @Override
  public MeshTroubleshootPlacementGuideStep1ViewModel get() {
    throw null;
  }

  // Keeps no state and makes no checks, so each call returns a fresh view model, and a null
  // argument reaches the constructor unchanged.
  public static MeshTroubleshootPlacementGuideStep1ViewModel newInstance(HSIAnalyticsHelper hsiAnalyticsHelper,
      MeshTroubleshootDelegate meshTroubleshootDelegate,
      IMeshTroubleshootCancelDialogNavHandler meshTroubleshootCancelDialogNavHandler,
      NavigationManager navigationManager) {
    return new MeshTroubleshootPlacementGuideStep1ViewModel(hsiAnalyticsHelper, meshTroubleshootDelegate, meshTroubleshootCancelDialogNavHandler, navigationManager);
  }
}
