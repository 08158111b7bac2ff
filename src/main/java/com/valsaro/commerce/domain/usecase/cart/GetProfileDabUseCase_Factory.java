/*
 * Dagger Factory binding for GetProfileDabUseCase, marked Dagger-generated, whose scope and
 * qualifier metadata are empty, leaving the binding unscoped and unqualified.
 */
package com.valsaro.commerce.domain.usecase.cart;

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
public final class GetProfileDabUseCase_Factory implements Factory<GetProfileDabUseCase> {
  @Override
  public final GetProfileDabUseCase get() {
    throw null;
  }
}
