package com.meldalio.tworld.twcore.airship;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory type for AirshipListener, with qualifier and scope metadata.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AirshipListener_Factory implements Factory<AirshipListener> {
  @Override
  public final AirshipListener get() {
    throw null;
  }
}
