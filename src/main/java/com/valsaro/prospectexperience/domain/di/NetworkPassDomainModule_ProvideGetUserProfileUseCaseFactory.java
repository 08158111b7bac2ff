/*
 * Dagger Factory for GetUserProfileUseCase with no stored state. Each get() call throws
 * NullPointerException.
 */
package com.valsaro.prospectexperience.domain.di;

import com.valsaro.prospectexperience.domain.usecase.userprofile.GetUserProfileUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkPassDomainModule_ProvideGetUserProfileUseCaseFactory implements Factory<GetUserProfileUseCase> {
  /**
   * Nothing is returned on any path, and no inputs exist that could change that.
   */
  @Override
  public GetUserProfileUseCase get() {
    // This factory never supplies an instance.
    throw new NullPointerException();
  }
}
