/*
 * Dagger Factory tied to GetSavedEditAddressUseCase; the empty scope and qualifier metadata
 * describe an unscoped, unqualified binding whose single member is get().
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
public final class GetSavedEditAddressUseCase_Factory implements Factory<GetSavedEditAddressUseCase> {
  @Override
  public final GetSavedEditAddressUseCase get() {
    throw null;
  }
}
