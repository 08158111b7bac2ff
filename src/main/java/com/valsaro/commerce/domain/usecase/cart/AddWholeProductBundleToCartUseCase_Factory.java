/*
 * Dagger Factory binding for AddWholeProductBundleToCartUseCase, carrying empty scope and
 * qualifier metadata, which marks it unscoped and unqualified with get() as its sole entry point.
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
public final class AddWholeProductBundleToCartUseCase_Factory implements Factory<AddWholeProductBundleToCartUseCase> {
  @Override
  public final AddWholeProductBundleToCartUseCase get() {
    throw null;
  }
}
