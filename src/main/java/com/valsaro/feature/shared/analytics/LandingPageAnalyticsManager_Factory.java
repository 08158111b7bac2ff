/*
 * Dagger Factory binding for LandingPageAnalyticsManager, through which the dependency graph
 * requests the landing page analytics manager via get.
 */
package com.valsaro.feature.shared.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LandingPageAnalyticsManager_Factory implements Factory<LandingPageAnalyticsManager> {
  @Override
  public final LandingPageAnalyticsManager get() {
    throw null;
  }
}
