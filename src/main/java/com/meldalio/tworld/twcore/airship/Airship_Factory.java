package com.meldalio.tworld.twcore.airship;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory type for Airship, with qualifier and scope metadata.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class Airship_Factory implements Factory<Airship> {
  @Override
  public final Airship get() {
    throw null;
  }
}
