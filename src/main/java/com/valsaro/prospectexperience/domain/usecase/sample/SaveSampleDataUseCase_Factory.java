/*
 * Declares a Dagger Factory for SaveSampleDataUseCase; a component requests the use case by
 * calling this provider's get() method.
 */
package com.valsaro.prospectexperience.domain.usecase.sample;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaveSampleDataUseCase_Factory implements Factory<SaveSampleDataUseCase> {
  @Override
  public SaveSampleDataUseCase get() {
    throw null;
  }

}
