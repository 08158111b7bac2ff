/*
 * Dagger Factory for GetGiffenConfigUseCase that holds no state. Its get() throws
 * NullPointerException on each call.
 */
package com.valsaro.prospectexperience.domain.usecase.giffen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetGiffenConfigUseCase_Factory implements Factory<GetGiffenConfigUseCase> {
  /**
   * The throw is the only statement, so no call returns an object.
   */
  @Override
  public GetGiffenConfigUseCase get() {
    // This factory never supplies an instance.
    throw new NullPointerException();
  }
}
