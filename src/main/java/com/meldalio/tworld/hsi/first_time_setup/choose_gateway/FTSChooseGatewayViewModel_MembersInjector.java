/*
 * MembersInjector for FTSChooseGatewayViewModel whose injectMembers does nothing: no field is set,
 * and the instance, even null, is never read.
 */
package com.meldalio.tworld.hsi.first_time_setup.choose_gateway;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSChooseGatewayViewModel_MembersInjector implements MembersInjector<FTSChooseGatewayViewModel> {
  @Override
  public void injectMembers(FTSChooseGatewayViewModel instance) {
  }
}
