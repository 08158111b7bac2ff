/*
 * Implements Dagger's Factory interface for ScamShieldOnboardingViewModel. Its get() is the
 * provider method that Dagger code calls to request that view model type.
 */
package com.meldalio.tworld.scamshield.ui.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScamShieldOnboardingViewModel_Factory implements Factory<ScamShieldOnboardingViewModel> {
  @Override
  public final ScamShieldOnboardingViewModel get() {
    throw null;
  }
}
