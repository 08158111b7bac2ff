/*
 * Dagger-annotated Factory for FTSChooseGatewayViewModel that holds no providers or state; its
 * get() throws a NullPointerException rather than returning a view model.
 */
package com.meldalio.tworld.hsi.first_time_setup.choose_gateway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSChooseGatewayViewModel_Factory implements Factory<FTSChooseGatewayViewModel> {
  @Override
  public final FTSChooseGatewayViewModel get() {
    throw null;
  }
}
