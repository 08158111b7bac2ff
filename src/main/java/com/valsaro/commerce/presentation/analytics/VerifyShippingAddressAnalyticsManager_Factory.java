/*
 * Dagger factory whose get() is the provider the generated graph calls for a
 * VerifyShippingAddressAnalyticsManager; the empty ScopeMetadata and QualifierMetadata mark this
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
public final class VerifyShippingAddressAnalyticsManager_Factory implements Factory<VerifyShippingAddressAnalyticsManager> {
  @Override
  public VerifyShippingAddressAnalyticsManager get() {
    throw null;
  }
}
