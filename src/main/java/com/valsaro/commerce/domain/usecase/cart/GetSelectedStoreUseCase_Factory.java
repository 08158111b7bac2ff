/*
 * Dagger Factory binding for GetSelectedStoreUseCase whose metadata annotations hold no values, so
 * Dagger treats it as unscoped and unqualified, served only by get().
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
public final class GetSelectedStoreUseCase_Factory implements Factory<GetSelectedStoreUseCase> {
  @Override
  public final GetSelectedStoreUseCase get() {
    throw null;
  }
}
