/*
 * Dagger Factory for AdobeAnalyticsHelper with no fields or constructor arguments; calling get()
 * raises NullPointerException, which is what throw null does in Java.
 */
package com.meldalio.tworld.analytics.adobe;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdobeAnalyticsHelper_Factory implements Factory<AdobeAnalyticsHelper> {
  @Override
  public AdobeAnalyticsHelper get() {
    throw null;
  }
}
