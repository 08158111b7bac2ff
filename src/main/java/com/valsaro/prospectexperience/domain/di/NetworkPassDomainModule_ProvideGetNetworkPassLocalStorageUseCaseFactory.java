/*
 * Dagger Factory typed to GetClientFactUseCase, holding no state. Its get() throws
 * NullPointerException on each call rather than returning an object.
 */
package com.valsaro.prospectexperience.domain.di;

import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.GetClientFactUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata annotations carry no values, so no scope or qualifier is recorded here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkPassDomainModule_ProvideGetNetworkPassLocalStorageUseCaseFactory implements Factory<GetClientFactUseCase> {
  @Override
  public GetClientFactUseCase get() {
    // This factory never supplies an instance.
    throw new NullPointerException();
  }
}
