/*
 * Member injector for GPALocationCheckViewModel. injectMembers does nothing with the instance it
 * receives, so calling it at any point leaves the view model's state unchanged.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.location_check;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class GPALocationCheckViewModel_MembersInjector implements MembersInjector<GPALocationCheckViewModel> {
  // No members to inject.
  @Override
  public void injectMembers(GPALocationCheckViewModel instance) {
  }
}
