/*
 * Member injector for the connection-check view model. Since injectMembers does nothing, calling
 * it with any instance, including null, has no effect.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.connection_check;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MeshTroubleshootConnectionCheckViewModel_MembersInjector implements MembersInjector<MeshTroubleshootConnectionCheckViewModel> {
  @Override
  public void injectMembers(MeshTroubleshootConnectionCheckViewModel instance) {
  }
}
