/*
 * Implements Dagger's members-injection hook for GPAErrorUnsupportedLocationViewModel.
 * injectMembers has an empty body, so the passed instance is left exactly as it was.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_unsupported_location;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GPAErrorUnsupportedLocationViewModel_MembersInjector implements MembersInjector<GPAErrorUnsupportedLocationViewModel> {
  @Override
  public void injectMembers(GPAErrorUnsupportedLocationViewModel instance) {
  }
}
