/*
 * Dagger Factory for GetCommonUseCase with no fields or dependencies. Its single method, get(),
 * throws NullPointerException on every call.
 */
package com.valsaro.prospectexperience.domain.di;

import com.valsaro.prospectexperience.domain.usecase.GetCommonUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata annotations record no scope and no qualifier for this binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkPassDomainModule_ProvideGetCommonUseCaseFactory implements Factory<GetCommonUseCase> {
  @Override
  public GetCommonUseCase get() {
    // This factory never supplies an instance.
    throw new NullPointerException();
  }
}
