/*
 * Implements Dagger's member-injection contract for MeshFactoryResetViewModel. It injects nothing,
 * since that view model receives its dependencies through the constructor that newInstance calls.
 */
package com.meldalio.tworld.hsi.devices.meshfactoryreset;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MeshFactoryResetViewModel_MembersInjector implements MembersInjector<MeshFactoryResetViewModel> {
  /**
   * The body is empty, so any instance passed in, even null, is left as it is and no exception is
   * thrown.
   */
  @Override
  public void injectMembers(MeshFactoryResetViewModel instance) {
  }
}
