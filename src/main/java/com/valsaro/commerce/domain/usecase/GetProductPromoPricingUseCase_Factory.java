/*
 * Dagger Factory tied to GetProductPromoPricingUseCase; @ScopeMetadata and @QualifierMetadata are
 * given no values, marking an unscoped, unqualified binding that Dagger reaches through get().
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
public final class GetProductPromoPricingUseCase_Factory implements Factory<GetProductPromoPricingUseCase> {
  @Override
  public final GetProductPromoPricingUseCase get() {
    throw null;
  }
}
