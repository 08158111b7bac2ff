/*
 * Dagger Factory for GetEipConsentUseCase; its metadata annotations are empty, describing an
 * unscoped, unqualified binding, and get() is the single method Dagger calls.
 */
package com.valsaro.commerce.domain.usecase.agreemet;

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
public final class GetEipConsentUseCase_Factory implements Factory<GetEipConsentUseCase> {
  @Override
  public final GetEipConsentUseCase get() {
    throw null;
  }
}
