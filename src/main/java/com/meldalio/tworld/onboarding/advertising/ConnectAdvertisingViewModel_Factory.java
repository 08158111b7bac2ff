/*
 * Dagger Factory typed to ConnectAdvertisingViewModel; the empty ScopeMetadata and
 * QualifierMetadata record that this binding has no scope and no qualifier.
 */
package com.meldalio.tworld.onboarding.advertising;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectAdvertisingViewModel_Factory implements Factory<ConnectAdvertisingViewModel> {
  @Override
  public ConnectAdvertisingViewModel get() {
    throw null;
  }
}
