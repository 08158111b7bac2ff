/*
 * Implements Dagger's Factory for the setting-up view model. Unlike the placement and power-up
 * factories, it offers no static newInstance method.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_setting_up;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSMeshEthernetSettingUpViewModel_Factory implements Factory<FTSMeshEthernetSettingUpViewModel> {
  @Override
  public FTSMeshEthernetSettingUpViewModel get() {
    throw null;
  }
}
