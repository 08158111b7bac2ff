/*
 * Dagger Factory for GetZipcodeUseCase; its empty @ScopeMetadata and @QualifierMetadata mark an
 * unscoped, unqualified binding exposed through get() alone.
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
public final class GetZipcodeUseCase_Factory implements Factory<GetZipcodeUseCase> {
  @Override
  public final GetZipcodeUseCase get() {
    throw null;
  }
}
