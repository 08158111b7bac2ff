/*
 * Dagger Factory for SaveEditAddressUseCase, carrying empty scope and qualifier metadata, so the
 * binding is unscoped and unqualified and offers only the get() override.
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
public final class SaveEditAddressUseCase_Factory implements Factory<SaveEditAddressUseCase> {
  @Override
  public final SaveEditAddressUseCase get() {
    throw null;
  }
}
