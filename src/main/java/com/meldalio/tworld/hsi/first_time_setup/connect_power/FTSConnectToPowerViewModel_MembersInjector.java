/*
 * MembersInjector for FTSConnectToPowerViewModel whose injectMembers is empty, so injection sets
 * no fields and the passed instance is left untouched.
 */
package com.meldalio.tworld.hsi.first_time_setup.connect_power;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSConnectToPowerViewModel_MembersInjector implements MembersInjector<FTSConnectToPowerViewModel> {
  @Override
  public void injectMembers(FTSConnectToPowerViewModel instance) {
  }
}
