/*
 * MembersInjector for MeshRemoveEthernetViewModel with an empty injectMembers, so no members are
 * set and a null instance raises no error.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.meshremoveethernet;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MeshRemoveEthernetViewModel_MembersInjector implements MembersInjector<MeshRemoveEthernetViewModel> {
  @Override
  public void injectMembers(MeshRemoveEthernetViewModel instance) {
  }
}
