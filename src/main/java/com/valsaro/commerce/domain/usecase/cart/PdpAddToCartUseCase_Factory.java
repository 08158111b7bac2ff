/*
 * Dagger Factory tied to PdpAddToCartUseCase, marked Dagger-generated, with empty scope and
 * qualifier metadata describing a binding that has no scope or qualifier.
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
public final class PdpAddToCartUseCase_Factory implements Factory<PdpAddToCartUseCase> {
  @Override
  public final PdpAddToCartUseCase get() {
    throw null;
  }
}
