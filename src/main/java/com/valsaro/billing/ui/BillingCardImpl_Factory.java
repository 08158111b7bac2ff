/*
 * Dagger Factory that supplies BillingCardImpl through its no-argument constructor, with no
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
public final class BillingCardImpl_Factory implements Factory<BillingCardImpl> {
  @Override
  public final BillingCardImpl get() {
    // Builds a fresh instance on each call; nothing is cached, and no dependencies are passed in.
    return new BillingCardImpl();
  }

  public static final class InstanceHolder {
  }
}
