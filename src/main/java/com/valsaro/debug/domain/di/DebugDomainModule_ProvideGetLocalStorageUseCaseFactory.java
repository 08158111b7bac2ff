/*
 * Dagger Factory for GetLocalStorageUseCase in the domain module's package; the empty qualifier
 * and scope metadata mark its binding as unqualified and unscoped.
 */
package com.valsaro.debug.domain.di;

import com.valsaro.debug.domain.usecase.GetLocalStorageUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DebugDomainModule_ProvideGetLocalStorageUseCaseFactory implements Factory<GetLocalStorageUseCase> {
  @Override
  public GetLocalStorageUseCase get() {
    throw null;
  }
}
