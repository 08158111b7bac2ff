/*
 * Declares the Dagger Factory for GetInitiateNetworkAuthenticationUseCase; a component obtains
 * that use case by calling this provider's get() method.
 */
package com.valsaro.prospectexperience.domain.usecase.userprofile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetInitiateNetworkAuthenticationUseCase_Factory implements Factory<GetInitiateNetworkAuthenticationUseCase> {
  @Override
  public GetInitiateNetworkAuthenticationUseCase get() {
    throw null;
  }

}
