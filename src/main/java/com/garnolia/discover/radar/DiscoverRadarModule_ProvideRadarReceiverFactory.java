/*
 * Dagger Factory binding for DiscoverRadarReceiver supplied by the radar module's provide method.
 */
package com.garnolia.discover.radar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscoverRadarModule_ProvideRadarReceiverFactory implements Factory<DiscoverRadarReceiver> {
  @Override
  public final DiscoverRadarReceiver get() {
    throw null;
  }
}
