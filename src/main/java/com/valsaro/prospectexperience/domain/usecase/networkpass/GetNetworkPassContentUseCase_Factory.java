/*
 * Dagger Factory for GetNetworkPassContentUseCase with no fields or constructor. Its get() throws
 * NullPointerException each time.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetNetworkPassContentUseCase_Factory implements Factory<GetNetworkPassContentUseCase> {
  /**
   * No path through this method returns a use case object.
   */
  @Override
  public GetNetworkPassContentUseCase get() {
    // This factory never supplies an instance.
    throw new NullPointerException();
  }
}
