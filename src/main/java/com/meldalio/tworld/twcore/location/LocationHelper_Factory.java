package com.meldalio.tworld.twcore.location;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory that the component calls whenever a LocationHelper is injected.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationHelper_Factory implements Factory<LocationHelper> {
  @Override
  public LocationHelper get() {
    throw null;
  }
}
