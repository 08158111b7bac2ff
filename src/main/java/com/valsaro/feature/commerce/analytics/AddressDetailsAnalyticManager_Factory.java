/*
 * Implements Dagger's Factory for AddressDetailsAnalyticManager, so a component obtains that
 * manager by calling get() at each injection point.
 */
package com.valsaro.feature.commerce.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty QualifierMetadata and ScopeMetadata mean no qualifier or scope applies to this binding.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AddressDetailsAnalyticManager_Factory implements Factory<AddressDetailsAnalyticManager> {
  @Override
  public AddressDetailsAnalyticManager get() {
    throw null;
  }
}
