/*
 * Declares a Dagger Factory for DeleteTrialOrderIdUseCase, the provider that a component calls
 * through get() whenever it needs that use case.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteTrialOrderIdUseCase_Factory implements Factory<DeleteTrialOrderIdUseCase> {
  @Override
  public DeleteTrialOrderIdUseCase get() {
    throw null;
  }

}
