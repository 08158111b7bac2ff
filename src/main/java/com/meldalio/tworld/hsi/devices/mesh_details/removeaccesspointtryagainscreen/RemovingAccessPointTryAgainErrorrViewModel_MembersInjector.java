/*
 * MembersInjector for RemovingAccessPointTryAgainErrorrViewModel. Because injectMembers has an
 * empty body, calling it changes nothing on the instance and a null argument is accepted.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.removeaccesspointtryagainscreen;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RemovingAccessPointTryAgainErrorrViewModel_MembersInjector implements MembersInjector<RemovingAccessPointTryAgainErrorrViewModel> {
  @Override
  public void injectMembers(RemovingAccessPointTryAgainErrorrViewModel instance) {
  }
}
