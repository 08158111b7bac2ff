/*
 * The injector's injectMembers method is empty, so passing an FTSLetsConnectToGatewayViewModel to
 * it changes nothing, and repeated or early calls have no effect.
 */
package com.meldalio.tworld.hsi.first_time_setup.lets_connect;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FTSLetsConnectToGatewayViewModel_MembersInjector implements MembersInjector<FTSLetsConnectToGatewayViewModel> {
  @Override
  public void injectMembers(FTSLetsConnectToGatewayViewModel instance) {
  }
}
