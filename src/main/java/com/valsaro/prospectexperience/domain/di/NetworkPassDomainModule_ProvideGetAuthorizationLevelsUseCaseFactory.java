/*
 * Dagger Factory that builds GetAuthorizationLevelsUseCase with its no-argument constructor. get()
 * forwards to the static provider method, so both routes give the same kind of result.
 */
package com.valsaro.prospectexperience.domain.di;

import com.valsaro.prospectexperience.domain.usecase.userprofile.GetAuthorizationLevelsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkPassDomainModule_ProvideGetAuthorizationLevelsUseCaseFactory implements Factory<GetAuthorizationLevelsUseCase> {
  @Override
  public GetAuthorizationLevelsUseCase get() {
    return provideGetAuthorizationLevelsUseCase();
  }

  public static GetAuthorizationLevelsUseCase provideGetAuthorizationLevelsUseCase() {
    // A new object is built on every call and nothing is cached, so two requests yield two
    // distinct instances.
    return new GetAuthorizationLevelsUseCase();
  }

  public static final class InstanceHolder {
  }
}
