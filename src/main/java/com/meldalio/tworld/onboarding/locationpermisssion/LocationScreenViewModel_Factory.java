/*
 * Dagger Factory typed to LocationScreenViewModel; the empty ScopeMetadata and QualifierMetadata
 * record that this binding has no scope and no qualifier.
 */
package com.meldalio.tworld.onboarding.locationpermisssion;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationScreenViewModel_Factory implements Factory<LocationScreenViewModel> {
  @Override
  public LocationScreenViewModel get() {
    throw null;
  }
}
