/*
 * Dagger Factory for VerifyAddressesUseCase; the empty metadata annotations mark the binding as
 * unscoped and unqualified, and get() is the hook Dagger calls for it.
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
public final class VerifyAddressesUseCase_Factory implements Factory<VerifyAddressesUseCase> {
  @Override
  public final VerifyAddressesUseCase get() {
    throw null;
  }
}
