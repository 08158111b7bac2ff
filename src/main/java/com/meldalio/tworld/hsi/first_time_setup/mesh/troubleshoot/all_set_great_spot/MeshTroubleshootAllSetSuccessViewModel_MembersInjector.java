/*
 * Member injector for the success view model whose injectMembers body is empty, so any instance
 * passed in, even null, is left unchanged.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_great_spot;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MeshTroubleshootAllSetSuccessViewModel_MembersInjector implements MembersInjector<MeshTroubleshootAllSetSuccessViewModel> {
  @Override
  public void injectMembers(MeshTroubleshootAllSetSuccessViewModel instance) {
  }
}
