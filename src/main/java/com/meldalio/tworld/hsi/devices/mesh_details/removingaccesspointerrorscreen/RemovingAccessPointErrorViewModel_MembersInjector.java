/*
 * MembersInjector for RemovingAccessPointErrorViewModel whose injectMembers does nothing. No field
 * is set and no null check is made on the instance.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.removingaccesspointerrorscreen;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RemovingAccessPointErrorViewModel_MembersInjector implements MembersInjector<RemovingAccessPointErrorViewModel> {
  @Override
  public void injectMembers(RemovingAccessPointErrorViewModel instance) {
  }
}
