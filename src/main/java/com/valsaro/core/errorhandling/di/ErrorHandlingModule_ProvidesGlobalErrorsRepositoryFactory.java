package com.valsaro.core.errorhandling.di;

import com.valsaro.core.errorhandling.domain.repository.GlobalErrorsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the ErrorHandlingModule provider of GlobalErrorsRepository; unscoped, so it keeps no
 * instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorHandlingModule_ProvidesGlobalErrorsRepositoryFactory implements Factory<GlobalErrorsRepository> {
  @Override
  public GlobalErrorsRepository get() {
    throw null;
  }
}
