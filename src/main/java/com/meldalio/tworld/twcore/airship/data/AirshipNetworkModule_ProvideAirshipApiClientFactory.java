package com.meldalio.tworld.twcore.airship.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the AirshipClient binding from AirshipNetworkModule's provider method.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AirshipNetworkModule_ProvideAirshipApiClientFactory implements Factory<AirshipClient> {
  @Override
  public final AirshipClient get() {
    throw null;
  }
}
