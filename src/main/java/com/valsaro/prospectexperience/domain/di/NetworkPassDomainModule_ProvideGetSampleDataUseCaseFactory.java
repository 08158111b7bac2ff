/*
 * Dagger Factory for GetSampleDataUseCase with no dependencies. Calling get() throws
 * NullPointerException every time.
 */
package com.valsaro.prospectexperience.domain.di;

import com.valsaro.prospectexperience.domain.usecase.sample.GetSampleDataUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkPassDomainModule_ProvideGetSampleDataUseCaseFactory implements Factory<GetSampleDataUseCase> {
  /**
   * The throw is unconditional, so repeated calls behave identically.
   */
  @Override
  public GetSampleDataUseCase get() {
    // This factory never supplies an instance.
    throw new NullPointerException();
  }
}
