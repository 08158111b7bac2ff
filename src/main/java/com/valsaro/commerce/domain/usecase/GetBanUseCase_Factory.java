/*
 * Dagger Factory for GetBanUseCase, annotated as Dagger-generated with empty scope and qualifier
 * metadata, so the binding carries no scope and no qualifier.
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
public final class GetBanUseCase_Factory implements Factory<GetBanUseCase> {
  @Override
  public final GetBanUseCase get() {
    throw null;
  }
}
