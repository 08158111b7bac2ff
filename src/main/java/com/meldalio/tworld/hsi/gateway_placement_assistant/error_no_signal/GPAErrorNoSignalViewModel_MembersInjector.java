/*
 * Implements Dagger's members-injection hook for GPAErrorNoSignalViewModel. injectMembers sets no
 * fields and leaves the given instance unchanged.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_signal;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GPAErrorNoSignalViewModel_MembersInjector implements MembersInjector<GPAErrorNoSignalViewModel> {
  @Override
  public void injectMembers(GPAErrorNoSignalViewModel instance) {
  }
}
