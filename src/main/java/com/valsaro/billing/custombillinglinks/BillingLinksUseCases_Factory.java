/*
 * Dagger Factory type for BillingLinksUseCases, marked generated, whose empty QualifierMetadata
 * and ScopeMetadata record that the binding has no qualifier and no scope.
 */
package com.valsaro.billing.custombillinglinks;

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
public final class BillingLinksUseCases_Factory implements Factory<BillingLinksUseCases> {
  @Override
  public final BillingLinksUseCases get() {
    throw null;
  }
}
