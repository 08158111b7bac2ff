/*
 * injectMembers leaves the start view model unchanged, so no dependency reaches it through fields
 * or setter methods.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.start;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FTSMeshStartViewModel_MembersInjector implements MembersInjector<FTSMeshStartViewModel> {
  @Override
  public void injectMembers(FTSMeshStartViewModel instance) {
  }
}
