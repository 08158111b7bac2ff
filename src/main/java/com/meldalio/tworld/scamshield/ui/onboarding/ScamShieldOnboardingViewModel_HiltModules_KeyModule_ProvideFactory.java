/*
 * Supplies a Boolean through Dagger's Factory interface for the KeyModule of the onboarding view
 * model.
 */
package com.meldalio.tworld.scamshield.ui.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScamShieldOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    // Every call yields the constant Boolean.TRUE, because no input or state affects the result.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
