/*
 * Dagger Factory binding for SaveProfileAddressUseCase; the metadata annotations hold no values,
 * marking it unscoped and unqualified, and get() is the hook Dagger calls.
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
public final class SaveProfileAddressUseCase_Factory implements Factory<SaveProfileAddressUseCase> {
  @Override
  public final SaveProfileAddressUseCase get() {
    throw null;
  }
}
