/*
 * Dagger Factory for GA4AnalyticsHelper that keeps no providers; get() never returns an instance,
 * since throw null raises NullPointerException each time.
 */
package com.meldalio.tworld.analytics.ga4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GA4AnalyticsHelper_Factory implements Factory<GA4AnalyticsHelper> {
  @Override
  public final GA4AnalyticsHelper get() {
    throw null;
  }
}
