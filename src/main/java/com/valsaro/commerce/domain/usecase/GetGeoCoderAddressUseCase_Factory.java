/*
 * Dagger Factory for GetGeoCoderAddressUseCase; the metadata annotations hold no values, so Dagger
 * treats the binding as unscoped and unqualified, reached only through get().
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
public final class GetGeoCoderAddressUseCase_Factory implements Factory<GetGeoCoderAddressUseCase> {
  @Override
  public final GetGeoCoderAddressUseCase get() {
    throw null;
  }
}
