/*
 * Implements Dagger's MembersInjector for the placement view model with an empty body, so an
 * injected instance is left unchanged.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_placement;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSMeshEthernetPlacementViewModel_MembersInjector implements MembersInjector<FTSMeshEthernetPlacementViewModel> {
  @Override
  public void injectMembers(FTSMeshEthernetPlacementViewModel instance) {
    // No members to inject.
  }
}
