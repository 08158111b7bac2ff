/*
 * Makes the weak-connection view model for Dagger. Unlike the success-screen factory, newInstance
 * also takes a cancel-dialog navigation handler, and it forwards all four dependencies unchanged
 * to the constructor.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_weak_connection;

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
public final class MeshTroubleshootAllSetWeakConnViewModel_Factory implements Factory<MeshTroubleshootAllSetWeakConnViewModel> {
  /**
   * get() only throws a NullPointerException through throw null, so it never returns a view model.
   */
  @Override
  public MeshTroubleshootAllSetWeakConnViewModel get() {
    throw null;
  }

  /**
   * Argument order must match the constructor: the cancel-dialog handler comes third, between the
   * delegate and the navigation manager.
   */
  public static MeshTroubleshootAllSetWeakConnViewModel newInstance(
      HSIAnalyticsHelper hsiAnalyticsHelper, MeshTroubleshootDelegate meshTroubleshootDelegate,
      IMeshTroubleshootCancelDialogNavHandler cancelMeshSetupDialogNavHandler,
      NavigationManager navigationManager) {
    return new MeshTroubleshootAllSetWeakConnViewModel(hsiAnalyticsHelper, meshTroubleshootDelegate, cancelMeshSetupDialogNavHandler, navigationManager);
  }
}
