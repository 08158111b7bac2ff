/*
 * Dagger Factory typed to DataConsentViewModel; the empty ScopeMetadata and QualifierMetadata
 * record that this binding has no scope and no qualifier.
 */
package com.meldalio.tworld.onboarding.advertising.dataconsentflow2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataConsentViewModel_Factory implements Factory<DataConsentViewModel> {
  @Override
  public DataConsentViewModel get() {
    throw null;
  }
}
