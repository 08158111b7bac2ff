/*
 * Implements Dagger's MembersInjector for GPAErrorNoLocationViewModel; injectMembers has an empty
 * body, so it sets no fields on the given instance.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_location;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GPAErrorNoLocationViewModel_MembersInjector implements MembersInjector<GPAErrorNoLocationViewModel> {
  @Override
  public void injectMembers(GPAErrorNoLocationViewModel instance) {
  }
}
