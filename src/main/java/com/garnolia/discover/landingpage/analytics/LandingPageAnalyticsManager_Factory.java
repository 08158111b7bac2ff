/*
 * Dagger Factory binding through which the component graph obtains a LandingPageAnalyticsManager
 * whenever one is requested.
 */
package com.garnolia.discover.landingpage.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LandingPageAnalyticsManager_Factory implements Factory<LandingPageAnalyticsManager> {
  @Override
  public final LandingPageAnalyticsManager get() {
    throw null;
  }
}
