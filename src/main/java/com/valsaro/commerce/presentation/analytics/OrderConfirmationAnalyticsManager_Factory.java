/*
 * Dagger factory whose get() is the provider the generated graph calls for an
 * OrderConfirmationAnalyticsManager; the empty ScopeMetadata and QualifierMetadata mark this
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
public final class OrderConfirmationAnalyticsManager_Factory implements Factory<OrderConfirmationAnalyticsManager> {
  @Override
  public OrderConfirmationAnalyticsManager get() {
    throw null;
  }
}
