/*
 * Dagger Factory for CheckInventoryAnd2FAUseCase, annotated as Dagger-generated; @ScopeMetadata
 * and @QualifierMetadata hold no values, so the binding has no scope or qualifier.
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
public final class CheckInventoryAnd2FAUseCase_Factory implements Factory<CheckInventoryAnd2FAUseCase> {
  @Override
  public final CheckInventoryAnd2FAUseCase get() {
    throw null;
  }
}
