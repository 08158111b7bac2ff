/*
 * Dagger Factory typed to LegalTermsScreenViewModel; the empty ScopeMetadata and QualifierMetadata
 * record that this binding has no scope and no qualifier.
 */
package com.meldalio.tworld.onboarding.legalterms;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LegalTermsScreenViewModel_Factory implements Factory<LegalTermsScreenViewModel> {
  @Override
  public LegalTermsScreenViewModel get() {
    throw null;
  }
}
