/*
 * Meets Dagger's MembersInjector contract for GPASignalDirectionViewModel; injectMembers leaves
 * the instance unchanged, since its dependencies reach it through the constructor that the factory
 * calls.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GPASignalDirectionViewModel_MembersInjector implements MembersInjector<GPASignalDirectionViewModel> {
  @Override
  public void injectMembers(GPASignalDirectionViewModel instance) {
  }
}
