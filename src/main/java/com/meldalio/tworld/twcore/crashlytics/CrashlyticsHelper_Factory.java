package com.meldalio.tworld.twcore.crashlytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CrashlyticsHelper_Factory implements Factory<CrashlyticsHelper> {
  /**
   * There is no caching here, so every call constructs a new CrashlyticsHelper instance.
   */
  @Override
  public final CrashlyticsHelper get() {
    return new CrashlyticsHelper();
  }

  public static final class InstanceHolder {
  }
}
