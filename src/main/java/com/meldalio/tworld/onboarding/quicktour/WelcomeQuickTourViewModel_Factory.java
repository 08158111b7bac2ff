/*
 * Dagger Factory for WelcomeQuickTourViewModel, reached through get(), with empty scope and
 * qualifier metadata, so the binding is unscoped and unqualified.
 */
package com.meldalio.tworld.onboarding.quicktour;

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
public final class WelcomeQuickTourViewModel_Factory implements Factory<WelcomeQuickTourViewModel> {
  @Override
  public WelcomeQuickTourViewModel get() {
    throw null;
  }
}
