/*
 * Dagger Factory type for BillingAnalyticsManager, marked generated, whose empty QualifierMetadata
 * and ScopeMetadata record that the binding has no qualifier and no scope.
 */
package com.valsaro.billing.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillingAnalyticsManager_Factory implements Factory<BillingAnalyticsManager> {
  @Override
  public final BillingAnalyticsManager get() {
    throw null;
  }
}
