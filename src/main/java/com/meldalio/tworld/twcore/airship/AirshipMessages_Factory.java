package com.meldalio.tworld.twcore.airship;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AirshipMessages_Factory implements Factory<AirshipMessages> {
  /**
   * There is no caching here, so every call builds a separate AirshipMessages.
   */
  @Override
  public final AirshipMessages get() {
    return new AirshipMessages();
  }

  public static final class InstanceHolder {
  }
}
