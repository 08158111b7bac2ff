/*
 * Dagger factory whose get() is the provider the generated graph calls for a
 * GetCommonCartDataAnalyticsManager; the empty ScopeMetadata and QualifierMetadata mark this
 * binding as unscoped and unqualified.
 */
package com.valsaro.commerce.presentation.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCommonCartDataAnalyticsManager_Factory implements Factory<GetCommonCartDataAnalyticsManager> {
  @Override
  public GetCommonCartDataAnalyticsManager get() {
    throw null;
  }
}
