/*
 * Implements Dagger's members-injection hook for GPAVideoViewModel. injectMembers has an empty
 * body, so the given instance is left unchanged.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_video;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GPAVideoViewModel_MembersInjector implements MembersInjector<GPAVideoViewModel> {
  @Override
  public void injectMembers(GPAVideoViewModel instance) {
  }
}
