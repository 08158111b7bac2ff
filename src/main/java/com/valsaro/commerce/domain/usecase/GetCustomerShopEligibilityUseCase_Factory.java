/*
 * Dagger Factory tied to GetCustomerShopEligibilityUseCase, with empty @ScopeMetadata and
 * @QualifierMetadata describing an unscoped, unqualified binding whose only member is the get()
 * override.
 */
package com.valsaro.commerce.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetCustomerShopEligibilityUseCase_Factory implements Factory<GetCustomerShopEligibilityUseCase> {
  @Override
  public final GetCustomerShopEligibilityUseCase get() {
    throw null;
  }
}
