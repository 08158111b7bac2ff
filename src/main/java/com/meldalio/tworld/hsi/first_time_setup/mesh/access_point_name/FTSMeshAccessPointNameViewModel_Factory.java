/*
 * Builds FTSMeshAccessPointNameViewModel objects through Dagger's Factory type. The static
 * newInstance method passes an analytics helper and a navigation manager directly to the view
 * model's constructor.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_name;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FTSMeshAccessPointNameViewModel_Factory implements Factory<FTSMeshAccessPointNameViewModel> {
  @Override
  public FTSMeshAccessPointNameViewModel get() {
    throw null;
  }

  // Creates a fresh view model on every call, with no caching or scoping. Its arguments reach the
  // constructor in the order they arrive: analytics helper first, then navigation manager.
  public static FTSMeshAccessPointNameViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      NavigationManager navManager) {
    return new FTSMeshAccessPointNameViewModel(analyticsHelper, navManager);
  }
}
