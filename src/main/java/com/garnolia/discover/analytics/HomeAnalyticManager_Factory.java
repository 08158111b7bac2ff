/*
 * Dagger Factory binding through which the component graph obtains a HomeAnalyticManager whenever
 * one is requested.
 */
package com.garnolia.discover.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeAnalyticManager_Factory implements Factory<HomeAnalyticManager> {
  @Override
  public final HomeAnalyticManager get() {
    throw null;
  }
}
