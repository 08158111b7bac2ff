/*
 * Dagger Factory binding for ClearSelectedAccessoriesUseCase, marked Dagger-generated, whose empty
 * scope and qualifier metadata leave the binding unscoped and unqualified, exposed through get()
 * alone.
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
public final class ClearSelectedAccessoriesUseCase_Factory implements Factory<ClearSelectedAccessoriesUseCase> {
  @Override
  public final ClearSelectedAccessoriesUseCase get() {
    throw null;
  }
}
