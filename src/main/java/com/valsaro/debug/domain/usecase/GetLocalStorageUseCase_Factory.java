/*
 * Implements Dagger's Factory for GetLocalStorageUseCase, so the instance is requested through
 * get().
 */
package com.valsaro.debug.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetLocalStorageUseCase_Factory implements Factory<GetLocalStorageUseCase> {
  @Override
  public GetLocalStorageUseCase get() {
    // throw null raises a NullPointerException on every call, so get() never returns an instance.
    throw null;
  }
}
