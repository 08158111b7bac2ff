/*
 * Member injector for GPAOnboardingViewModel. injectMembers does nothing with the instance it
 * receives, so calling it leaves the view model's state unchanged.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.onboarding_gateway;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class GPAOnboardingViewModel_MembersInjector implements MembersInjector<GPAOnboardingViewModel> {
  // No members to inject.
  @Override
  public void injectMembers(GPAOnboardingViewModel instance) {
  }
}
