/*
 * Dagger Factory for GetInitiateNetworkAuthenticationUseCase. It has no dependencies and no
 * fields, and its get() throws NullPointerException each time it is invoked.
 */
package com.valsaro.prospectexperience.domain.di;

import com.valsaro.prospectexperience.domain.usecase.userprofile.GetInitiateNetworkAuthenticationUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty metadata means no scope annotation and no qualifier apply to this binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkPassDomainModule_ProvideGetInitiateNetworkAuthenticationUseCaseFactory implements Factory<GetInitiateNetworkAuthenticationUseCase> {
  @Override
  public GetInitiateNetworkAuthenticationUseCase get() {
    // This factory never supplies an instance.
    throw new NullPointerException();
  }
}
