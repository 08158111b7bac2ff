/*
 * Declares a Dagger Factory for GetUserProfileUseCase, whose get() method a component calls to
 * obtain the use case.
 */
package com.valsaro.prospectexperience.domain.usecase.userprofile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetUserProfileUseCase_Factory implements Factory<GetUserProfileUseCase> {
  @Override
  public GetUserProfileUseCase get() {
    throw null;
  }

}
