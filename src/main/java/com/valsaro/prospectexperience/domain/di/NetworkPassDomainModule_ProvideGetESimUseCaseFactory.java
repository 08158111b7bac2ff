/*
 * Dagger Factory bound to GetESimUseCase with no constructor arguments or stored state. Each call
 * to get() raises NullPointerException.
 */
package com.valsaro.prospectexperience.domain.di;

import com.valsaro.prospectexperience.domain.usecase.networkpass.GetESimUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkPassDomainModule_ProvideGetESimUseCaseFactory implements Factory<GetESimUseCase> {
  /**
   * Every call ends in the exception, whatever calls came before it.
   */
  @Override
  public GetESimUseCase get() {
    // This factory never supplies an instance.
    throw new NullPointerException();
  }
}
