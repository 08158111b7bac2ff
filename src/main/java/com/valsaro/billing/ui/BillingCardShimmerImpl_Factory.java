/*
 * Dagger Factory that supplies BillingCardShimmerImpl through its no-argument constructor, with no
 * qualifier or scope recorded.
 */
package com.valsaro.billing.ui;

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
public final class BillingCardShimmerImpl_Factory implements Factory<BillingCardShimmerImpl> {
  @Override
  public final BillingCardShimmerImpl get() {
    // Builds a fresh instance on each call; nothing is cached, and no dependencies are passed in.
    return new BillingCardShimmerImpl();
  }

  public static final class InstanceHolder {
  }
}
