/*
 * Declares a Dagger Factory for GetClientFactUseCase; a component obtains the use case by calling
 * this provider's get() method.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetClientFactUseCase_Factory implements Factory<GetClientFactUseCase> {
  @Override
  public GetClientFactUseCase get() {
    throw null;
  }

}
