/*
 * Implements Dagger's members-injection hook for GPAPlacementViewModel. injectMembers sets no
 * fields and leaves the instance unchanged.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_placement;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GPAPlacementViewModel_MembersInjector implements MembersInjector<GPAPlacementViewModel> {
  @Override
  public void injectMembers(GPAPlacementViewModel instance) {
  }
}
