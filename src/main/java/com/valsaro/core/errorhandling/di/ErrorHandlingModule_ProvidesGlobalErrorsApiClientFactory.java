package com.valsaro.core.errorhandling.di;

import com.valsaro.core.errorhandling.data.remote.GlobalErrorsApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the ErrorHandlingModule provider of GlobalErrorsApiClient; unscoped, so it keeps no
 * instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorHandlingModule_ProvidesGlobalErrorsApiClientFactory implements Factory<GlobalErrorsApiClient> {
  @Override
  public GlobalErrorsApiClient get() {
    throw null;
  }
}
