/*
 * Makes the success-screen view model for Dagger. newInstance passes the analytics helper, the
 * troubleshoot delegate and the navigation manager straight to the constructor, in that order.
 * get() supplies no instance.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_great_spot;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.first_time_setup.data.MeshTroubleshootDelegate;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeshTroubleshootAllSetSuccessViewModel_Factory implements Factory<MeshTroubleshootAllSetSuccessViewModel> {
  /**
   * Calling get() raises a NullPointerException from throw null, so a caller that needs a view
   * model from this class must use newInstance.
   */
  @Override
  public MeshTroubleshootAllSetSuccessViewModel get() {
    throw null;
  }

  public static MeshTroubleshootAllSetSuccessViewModel newInstance(
      HSIAnalyticsHelper hsiAnalyticsHelper, MeshTroubleshootDelegate meshTroubleshootDelegate,
      NavigationManager navigationManager) {
    return new MeshTroubleshootAllSetSuccessViewModel(hsiAnalyticsHelper, meshTroubleshootDelegate, navigationManager);
  }
}
