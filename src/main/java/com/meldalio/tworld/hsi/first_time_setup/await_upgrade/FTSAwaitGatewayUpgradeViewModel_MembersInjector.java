/*
 * Member injector for FTSAwaitGatewayUpgradeViewModel. injectMembers leaves the passed instance
 * unchanged, so no field or method injection is performed through this class.
 */
package com.meldalio.tworld.hsi.first_time_setup.await_upgrade;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FTSAwaitGatewayUpgradeViewModel_MembersInjector implements MembersInjector<FTSAwaitGatewayUpgradeViewModel> {
  @Override
  public void injectMembers(FTSAwaitGatewayUpgradeViewModel instance) {
  }
}
