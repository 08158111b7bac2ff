/*
 * Dagger Factory that creates GetEngineeringSDKUseCase through its no-argument constructor, with
 * nothing injected and nothing cached.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetEngineeringSDKUseCase_Factory implements Factory<GetEngineeringSDKUseCase> {
  @Override
  public GetEngineeringSDKUseCase get() {
    // A fresh object is created per call, so separate requests never share an instance.
    return new GetEngineeringSDKUseCase();
  }

  public static final class InstanceHolder {
  }
}
