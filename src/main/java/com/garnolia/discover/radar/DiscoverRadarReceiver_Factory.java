/*
 * Dagger Factory binding for DiscoverRadarReceiver; the graph calls get() whenever a
 * DiscoverRadarReceiver is requested.
 */
package com.garnolia.discover.radar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscoverRadarReceiver_Factory implements Factory<DiscoverRadarReceiver> {
  @Override
  public final DiscoverRadarReceiver get() {
    throw null;
  }
}
