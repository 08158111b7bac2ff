/*
 * Dagger Factory for UpdateSelectedAccessoriesUseCase whose empty @ScopeMetadata and
 * @QualifierMetadata mark an unscoped, unqualified binding; Dagger reaches the use case only
 * through the get() override.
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
public final class UpdateSelectedAccessoriesUseCase_Factory implements Factory<UpdateSelectedAccessoriesUseCase> {
  @Override
  public final UpdateSelectedAccessoriesUseCase get() {
    throw null;
  }
}
