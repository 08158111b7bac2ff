/*
 * Dagger Factory for WelcomeScreenViewModel, reached through get(), with empty scope and qualifier
 * metadata, so the binding is unscoped and unqualified.
 */
package com.meldalio.tworld.onboarding.welcome;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WelcomeScreenViewModel_Factory implements Factory<WelcomeScreenViewModel> {
  @Override
  public WelcomeScreenViewModel get() {
    throw null;
  }
}
