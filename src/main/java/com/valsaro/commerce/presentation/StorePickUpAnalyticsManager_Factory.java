/*
 * Dagger factory whose get() is the provider the generated graph calls for a
 * StorePickUpAnalyticsManager; the empty ScopeMetadata and QualifierMetadata mark the binding as
 * unscoped and unqualified.
 */
package com.valsaro.commerce.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StorePickUpAnalyticsManager_Factory implements Factory<StorePickUpAnalyticsManager> {
  @Override
  public StorePickUpAnalyticsManager get() {
    throw null;
  }
}
