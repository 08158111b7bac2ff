/*
 * Dagger Factory typed to GovUserBlockScreenViewModel; the empty ScopeMetadata and
 * QualifierMetadata record that this binding has no scope and no qualifier.
 */
package com.meldalio.tworld.onboarding.blockappaccess;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GovUserBlockScreenViewModel_Factory implements Factory<GovUserBlockScreenViewModel> {
  @Override
  public GovUserBlockScreenViewModel get() {
    throw null;
  }
}
