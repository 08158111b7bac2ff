/*
 * Dagger Factory tied to ClearSelectedStoreUseCase, whose empty scope and qualifier metadata
 * describe an unscoped, unqualified binding reached only through the get() override.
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
public final class ClearSelectedStoreUseCase_Factory implements Factory<ClearSelectedStoreUseCase> {
  @Override
  public final ClearSelectedStoreUseCase get() {
    throw null;
  }
}
