/*
 * Dagger Factory for GetRoleUseCase, annotated as Dagger-generated with empty scope and qualifier
 * metadata, which leaves the binding without scope or qualifier.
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
public final class GetRoleUseCase_Factory implements Factory<GetRoleUseCase> {
  @Override
  public final GetRoleUseCase get() {
    throw null;
  }
}
