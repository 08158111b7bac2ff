/*
 * Dagger Factory for AirshipAnalyticsHelper that takes no providers; get() throws
 * NullPointerException on every call, as throw null does in Java.
 */
package com.meldalio.tworld.analytics.airship;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AirshipAnalyticsHelper_Factory implements Factory<AirshipAnalyticsHelper> {
  @Override
  public final AirshipAnalyticsHelper get() {
    throw null;
  }
}
