/*
 * Implements Dagger's member-injection contract for RemovingAccessPointViewModel without changing
 * the instance. No field or method injection happens here.
 */
package com.meldalio.tworld.hsi.devices.removingaccesspoint;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RemovingAccessPointViewModel_MembersInjector implements MembersInjector<RemovingAccessPointViewModel> {
  /**
   * The body is empty, so any argument, including null, passes through without effect or
   * exception.
   */
  @Override
  public void injectMembers(RemovingAccessPointViewModel instance) {
  }
}
