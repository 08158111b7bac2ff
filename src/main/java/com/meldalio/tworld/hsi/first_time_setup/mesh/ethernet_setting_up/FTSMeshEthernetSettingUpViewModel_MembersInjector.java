/*
 * Implements Dagger's MembersInjector for the setting-up view model, but injectMembers does
 * nothing with the instance it receives.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_setting_up;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSMeshEthernetSettingUpViewModel_MembersInjector implements MembersInjector<FTSMeshEthernetSettingUpViewModel> {
  @Override
  public void injectMembers(FTSMeshEthernetSettingUpViewModel instance) {
    // No members to inject.
  }
}
