/*
 * Implements Dagger's Factory for GlobalErrorsRepositoryImpl, but get() builds nothing: throw null
 * raises a NullPointerException on every call.
 */
package com.valsaro.core.errorhandling.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GlobalErrorsRepositoryImpl_Factory implements Factory<GlobalErrorsRepositoryImpl> {
  @Override
  public GlobalErrorsRepositoryImpl get() {
    throw null;
  }
}
