/*
 * Dagger Factory for DeleteTrialOrderIdUseCase with no fields, constructor or dependencies, so it
 * keeps no state from one call to the next.
 */
package com.valsaro.prospectexperience.domain.di;

import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.DeleteTrialOrderIdUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkPassDomainModule_ProvideDeleteTrialOrderIdUseCaseFactory implements Factory<DeleteTrialOrderIdUseCase> {
  /**
   * Callers of get() receive an unchecked exception and never a value.
   */
  @Override
  public DeleteTrialOrderIdUseCase get() {
    // This factory never supplies an instance.
    throw new NullPointerException();
  }
}
