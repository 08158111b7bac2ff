/*
 * Implements Dagger's Factory for the landing view model of mesh setup, offering only the get
 * override and no static construction helper.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.landing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSMeshLandingViewModel_Factory implements Factory<FTSMeshLandingViewModel> {
  @Override
  public FTSMeshLandingViewModel get() {
    throw null;
  }
}
