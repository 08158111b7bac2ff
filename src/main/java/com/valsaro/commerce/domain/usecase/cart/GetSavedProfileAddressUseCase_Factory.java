/*
 * Dagger Factory for GetSavedProfileAddressUseCase, annotated as Dagger-generated with empty scope
 * and qualifier metadata, which marks the binding as unscoped and unqualified.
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
public final class GetSavedProfileAddressUseCase_Factory implements Factory<GetSavedProfileAddressUseCase> {
  @Override
  public final GetSavedProfileAddressUseCase get() {
    throw null;
  }
}
