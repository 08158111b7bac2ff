/*
 * Implements Dagger's Factory for the GetDebugUseCase imported from the usecasae package, exposing
 * it through get().
 */
package com.valsaro.debug.shared.di;

import com.valsaro.debug.shared.usecasae.GetDebugUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DebugSharedModule_ProvidesGetDebugUseCaseFactory implements Factory<GetDebugUseCase> {
  @Override
  public GetDebugUseCase get() {
    // throw null raises NullPointerException, so get() never hands back a GetDebugUseCase.
    throw null;
  }
}
