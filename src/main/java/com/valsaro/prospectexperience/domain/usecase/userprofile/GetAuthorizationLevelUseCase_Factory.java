/*
 * Declares the Dagger Factory for GetAuthorizationLevelUseCase, the provider a component calls
 * through get() whenever it needs that use case.
 */
package com.valsaro.prospectexperience.domain.usecase.userprofile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAuthorizationLevelUseCase_Factory implements Factory<GetAuthorizationLevelUseCase> {
  @Override
  public GetAuthorizationLevelUseCase get() {
    throw null;
  }

}
