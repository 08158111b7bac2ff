/*
 * Builds FTSMeshSetupStepsViewModel objects through Dagger's Factory type. The static newInstance
 * method hands an analytics helper, a navigation manager and a MeshOnboardingDelegate to the view
 * model's constructor.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_setup_start;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate;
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
public final class FTSMeshSetupStepsViewModel_Factory implements Factory<FTSMeshSetupStepsViewModel> {
  @Override
  public FTSMeshSetupStepsViewModel get() {
    throw null;
  }

  // Creates a new view model on each call and keeps no reference to it. The constructor receives
  // its three arguments in the same order as this signature, with the onboarding delegate last.
  public static FTSMeshSetupStepsViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      NavigationManager navManager, MeshOnboardingDelegate meshOnboardingDelegate) {
    return new FTSMeshSetupStepsViewModel(analyticsHelper, navManager, meshOnboardingDelegate);
  }
}
