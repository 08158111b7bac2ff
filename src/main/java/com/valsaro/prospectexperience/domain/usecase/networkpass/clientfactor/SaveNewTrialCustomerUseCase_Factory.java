/*
 * Declares the Dagger Factory bound to SaveNewTrialCustomerUseCase, so a component asks its get()
 * method whenever that use case must be supplied.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaveNewTrialCustomerUseCase_Factory implements Factory<SaveNewTrialCustomerUseCase> {
  @Override
  public SaveNewTrialCustomerUseCase get() {
    throw null;
  }

}
