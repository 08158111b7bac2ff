/*
 * Member injector for GPAManualAddressViewModel. injectMembers does nothing with the instance it
 * receives, so calling it at any point leaves the view model's state unchanged.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class GPAManualAddressViewModel_MembersInjector implements MembersInjector<GPAManualAddressViewModel> {
  // No members to inject.
  @Override
  public void injectMembers(GPAManualAddressViewModel instance) {
  }
}
