/*
 * Dagger Factory binding through which the graph obtains a GTOListener when one is requested.
 */
package com.garnolia.discover.radar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscoverRadarModule_ProvideGTOListenerFactory implements Factory<GTOListener> {
  @Override
  public final GTOListener get() {
    throw null;
  }
}
