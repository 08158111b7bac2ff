/*
 * Declares the Dagger Factory for GetSampleDataUseCase, whose get() method a component calls to
 * obtain the use case.
 */
package com.valsaro.prospectexperience.domain.usecase.sample;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSampleDataUseCase_Factory implements Factory<GetSampleDataUseCase> {
  @Override
  public GetSampleDataUseCase get() {
    throw null;
  }

}
