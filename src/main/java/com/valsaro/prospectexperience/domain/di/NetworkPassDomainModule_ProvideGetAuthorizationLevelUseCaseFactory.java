/*
 * Dagger Factory for GetAuthorizationLevelUseCase. Its get() has no path that returns, and the
 * class takes no dependencies and holds no state.
 */
package com.valsaro.prospectexperience.domain.di;

import com.valsaro.prospectexperience.domain.usecase.userprofile.GetAuthorizationLevelUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty scope and qualifier metadata record that the binding is unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkPassDomainModule_ProvideGetAuthorizationLevelUseCaseFactory implements Factory<GetAuthorizationLevelUseCase> {
  @Override
  public GetAuthorizationLevelUseCase get() {
    // This factory never supplies an instance.
    throw new NullPointerException();
  }
}
