/*
 * Declares a Dagger Factory for DeleteSampleDataUseCase; dependents receive the use case through
 * this provider's get() method.
 */
package com.valsaro.prospectexperience.domain.usecase.sample;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteSampleDataUseCase_Factory implements Factory<DeleteSampleDataUseCase> {
  @Override
  public DeleteSampleDataUseCase get() {
    throw null;
  }

}
