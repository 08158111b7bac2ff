/*
 * Dagger factory whose get() is the provider the generated graph calls for a
 * ReviewCartAnalyticsManager; the empty ScopeMetadata and QualifierMetadata mark the binding as
 * unscoped and unqualified.
 */
package com.valsaro.commerce.presentation.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReviewCartAnalyticsManager_Factory implements Factory<ReviewCartAnalyticsManager> {
  @Override
  public ReviewCartAnalyticsManager get() {
    throw null;
  }
}
