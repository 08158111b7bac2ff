/*
 * Declares the Dagger Factory that the injection graph calls through get() when it needs a
 * GPAOnboardingViewModel, marked with Dagger's scope and qualifier metadata.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.onboarding_gateway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GPAOnboardingViewModel_Factory implements Factory<GPAOnboardingViewModel> {
  @Override
  public final GPAOnboardingViewModel get() {
    throw null;
  }
}
