/*
 * Dagger factory whose get() is the provider the generated graph calls for a PDPAnalyticsManager;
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
public final class PDPAnalyticsManager_Factory implements Factory<PDPAnalyticsManager> {
  @Override
  public PDPAnalyticsManager get() {
    throw null;
  }
}
