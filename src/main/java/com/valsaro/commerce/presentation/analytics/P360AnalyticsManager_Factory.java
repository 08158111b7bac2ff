/*
 * Dagger factory whose get() is the provider the generated graph calls for a P360AnalyticsManager;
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
public final class P360AnalyticsManager_Factory implements Factory<P360AnalyticsManager> {
  @Override
  public P360AnalyticsManager get() {
    throw null;
  }
}
