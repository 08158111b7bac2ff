/*
 * Declares the Dagger Factory for SetCacheUserProfileUseCase; a component requests the use case
 * through this provider's get() method.
 */
package com.valsaro.prospectexperience.domain.usecase.userprofile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetCacheUserProfileUseCase_Factory implements Factory<SetCacheUserProfileUseCase> {
  @Override
  public SetCacheUserProfileUseCase get() {
    throw null;
  }

}
