/*
 * Creates the finish-setup view model for mesh setup. Its static method needs only an analytics
 * helper and a navigation manager, with no cancel-dialog handler, unlike the Ethernet step
 * factories.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.finish_setup;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSMeshFinishSetupViewModel_Factory implements Factory<FTSMeshFinishSetupViewModel> {
  @Override
  public FTSMeshFinishSetupViewModel get() {
    throw null;
  }

  /**
   * Both arguments go to the constructor in this order, and each call returns a fresh instance.
   */
  public static FTSMeshFinishSetupViewModel newInstance(HSIAnalyticsHelper helper,
      NavigationManager manager) {
    return new FTSMeshFinishSetupViewModel(helper, manager);
  }
}
