/*
 * Dagger Factory tied to GetAccessoriesUseCase; empty scope and qualifier metadata describe an
 * unscoped, unqualified binding, and get() is its only member.
 */
package com.valsaro.commerce.domain.usecase.accessories;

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
public final class GetAccessoriesUseCase_Factory implements Factory<GetAccessoriesUseCase> {
  @Override
  public final GetAccessoriesUseCase get() {
    throw null;
  }
}
