/*
 * Dagger factory whose get() is the provider the generated graph calls for a PLPAnalyticsManager;
 * the empty ScopeMetadata and QualifierMetadata mark the binding as unscoped and unqualified.
 */
package com.valsaro.commerce.presentation.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PLPAnalyticsManager_Factory implements Factory<PLPAnalyticsManager> {
  @Override
  public PLPAnalyticsManager get() {
    throw null;
  }
}
