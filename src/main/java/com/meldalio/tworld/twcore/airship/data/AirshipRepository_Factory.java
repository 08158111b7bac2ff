package com.meldalio.tworld.twcore.airship.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory type for AirshipRepository, with qualifier and scope metadata.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AirshipRepository_Factory implements Factory<AirshipRepository> {
  @Override
  public final AirshipRepository get() {
    throw null;
  }
}
