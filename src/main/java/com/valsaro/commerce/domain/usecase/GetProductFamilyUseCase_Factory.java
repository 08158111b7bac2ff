/*
 * Dagger Factory for GetProductFamilyUseCase, carrying empty scope and qualifier metadata, so the
 * binding is unscoped and unqualified and exposes only the get() override.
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
public final class GetProductFamilyUseCase_Factory implements Factory<GetProductFamilyUseCase> {
  @Override
  public final GetProductFamilyUseCase get() {
    throw null;
  }
}
