/*
 * Implements Dagger's Factory for GetDebugUseCase, declared in the same package as the type.
 */
package com.valsaro.debug.shared.usecasae;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetDebugUseCase_Factory implements Factory<GetDebugUseCase> {
  @Override
  public GetDebugUseCase get() {
    // throw null raises NullPointerException on every call, so no instance is returned.
    throw null;
  }
}
