/*
 * Dagger Factory for GetLocationHelperUseCase; the empty metadata annotations mark it as an
 * unscoped, unqualified binding, with get() as the only method Dagger invokes.
 */
package com.valsaro.commerce.domain.usecase.cart;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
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
public final class GetLocationHelperUseCase_Factory implements Factory<GetLocationHelperUseCase> {
  @Override
  public final GetLocationHelperUseCase get() {
    throw null;
  }
}
