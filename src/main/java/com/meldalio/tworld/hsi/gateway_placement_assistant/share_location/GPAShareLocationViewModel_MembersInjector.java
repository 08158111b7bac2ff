/*
 * Member injector for GPAShareLocationViewModel. injectMembers does nothing with the instance it
 * receives, so calling it at any point leaves the view model's state unchanged.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.share_location;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class GPAShareLocationViewModel_MembersInjector implements MembersInjector<GPAShareLocationViewModel> {
  // No members to inject.
  @Override
  public void injectMembers(GPAShareLocationViewModel instance) {
  }
}
