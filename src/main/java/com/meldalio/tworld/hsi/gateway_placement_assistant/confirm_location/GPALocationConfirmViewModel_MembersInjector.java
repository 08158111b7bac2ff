/*
 * Implements Dagger's MembersInjector for GPALocationConfirmViewModel; injectMembers has no body,
 * so no field of the given instance is set or changed.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.confirm_location;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GPALocationConfirmViewModel_MembersInjector implements MembersInjector<GPALocationConfirmViewModel> {
  @Override
  public void injectMembers(GPALocationConfirmViewModel instance) {
  }
}
