package com.valsaro.core.errorhandling;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped Dagger factory for GlobalErrorHandler; empty ScopeMetadata means no instance is cached.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GlobalErrorHandler_Factory implements Factory<GlobalErrorHandler> {
  @Override
  public GlobalErrorHandler get() {
    throw null;
  }
}
