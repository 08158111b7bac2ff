/*
 * Dagger Factory binding the component graph uses to obtain a RadarTracker on request.
 */
package com.garnolia.discover.radar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RadarTracker_Factory implements Factory<RadarTracker> {
  @Override
  public final RadarTracker get() {
    throw null;
  }
}
