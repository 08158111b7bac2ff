/*
 * Supplies GetAuthorizationLevelsUseCase to Dagger, building it with its no-argument constructor.
 */
package com.valsaro.prospectexperience.domain.usecase.userprofile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAuthorizationLevelsUseCase_Factory implements Factory<GetAuthorizationLevelsUseCase> {
  @Override
  public GetAuthorizationLevelsUseCase get() {
    // A fresh instance is built on every call, so no state is shared between callers.
    return new GetAuthorizationLevelsUseCase();
  }

  public static final class InstanceHolder {
  }
}
