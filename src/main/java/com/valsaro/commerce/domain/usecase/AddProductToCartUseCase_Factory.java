/*
 * Dagger Factory binding for AddProductToCartUseCase; the empty @ScopeMetadata and
 * @QualifierMetadata mark it as unscoped and unqualified, and get() is the entry point Dagger
 * calls.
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
public final class AddProductToCartUseCase_Factory implements Factory<AddProductToCartUseCase> {
  @Override
  public final AddProductToCartUseCase get() {
    throw null;
  }
}
