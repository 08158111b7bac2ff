/*
 * Dagger Factory tied to GetUUIDUseCase, with empty @ScopeMetadata and @QualifierMetadata
 * describing an unscoped, unqualified binding reached only through get().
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
public final class GetUUIDUseCase_Factory implements Factory<GetUUIDUseCase> {
  @Override
  public final GetUUIDUseCase get() {
    throw null;
  }
}
