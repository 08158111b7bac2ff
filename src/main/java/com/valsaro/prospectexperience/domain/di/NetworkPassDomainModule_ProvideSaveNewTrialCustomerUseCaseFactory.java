/*
 * Dagger Factory for SaveNewTrialCustomerUseCase without fields or dependencies. Its get() throws
 * NullPointerException on every invocation.
 */
package com.valsaro.prospectexperience.domain.di;

import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.SaveNewTrialCustomerUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope or qualifier is recorded, because both metadata annotations are empty.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkPassDomainModule_ProvideSaveNewTrialCustomerUseCaseFactory implements Factory<SaveNewTrialCustomerUseCase> {
  @Override
  public SaveNewTrialCustomerUseCase get() {
    // This factory never supplies an instance.
    throw new NullPointerException();
  }
}
