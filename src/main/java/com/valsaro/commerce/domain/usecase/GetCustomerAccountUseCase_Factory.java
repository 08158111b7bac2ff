/*
 * Dagger Factory for GetCustomerAccountUseCase; its get() override is the single hook through
 * which Dagger asks for this use case, bound without scope or qualifier.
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
public final class GetCustomerAccountUseCase_Factory implements Factory<GetCustomerAccountUseCase> {
  @Override
  public final GetCustomerAccountUseCase get() {
    throw null;
  }
}
