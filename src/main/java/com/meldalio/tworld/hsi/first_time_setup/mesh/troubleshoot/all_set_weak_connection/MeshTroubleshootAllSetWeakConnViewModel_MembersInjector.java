/*
 * Member injector for the weak-connection view model; injectMembers has an empty body, so it sets
 * no fields on the instance it receives, whether or not that instance is null.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_weak_connection;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MeshTroubleshootAllSetWeakConnViewModel_MembersInjector implements MembersInjector<MeshTroubleshootAllSetWeakConnViewModel> {
  @Override
  public void injectMembers(MeshTroubleshootAllSetWeakConnViewModel instance) {
  }
}
