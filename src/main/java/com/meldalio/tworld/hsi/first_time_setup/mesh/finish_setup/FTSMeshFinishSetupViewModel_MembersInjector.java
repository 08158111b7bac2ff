/*
 * Fulfils Dagger's MembersInjector for the finish-setup view model; injectMembers leaves the given
 * instance untouched.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.finish_setup;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSMeshFinishSetupViewModel_MembersInjector implements MembersInjector<FTSMeshFinishSetupViewModel> {
  @Override
  public void injectMembers(FTSMeshFinishSetupViewModel instance) {
    // No members to inject.
  }
}
