/*
 * Dagger-annotated Factory for FTSConnectingToGatewayViewModel that stores nothing; get() throws a
 * NullPointerException rather than returning a view model.
 */
package com.meldalio.tworld.hsi.first_time_setup.connecting_to_gateway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSConnectingToGatewayViewModel_Factory implements Factory<FTSConnectingToGatewayViewModel> {
  @Override
  public final FTSConnectingToGatewayViewModel get() {
    throw null;
  }
}
