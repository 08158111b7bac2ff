/*
 * Dagger Factory for SaveSelectedStoreUseCase, annotated as Dagger-generated; the empty scope and
 * qualifier metadata leave the binding unscoped and unqualified, reached through get().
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
public final class SaveSelectedStoreUseCase_Factory implements Factory<SaveSelectedStoreUseCase> {
  @Override
  public final SaveSelectedStoreUseCase get() {
    throw null;
  }
}
