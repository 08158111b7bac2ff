/*
 * Dagger Factory typed to OnboardingNavigationHelper for the onboarding module; the empty
 * ScopeMetadata and QualifierMetadata record an unscoped, unqualified binding.
 */
package com.meldalio.tworld.onboarding.di;

import com.meldalio.tworld.onboarding.OnboardingNavigationHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnboardingModule_ProvidesOnboardingNavigationHelperFactory implements Factory<OnboardingNavigationHelper> {
  @Override
  public OnboardingNavigationHelper get() {
    throw null;
  }
}
