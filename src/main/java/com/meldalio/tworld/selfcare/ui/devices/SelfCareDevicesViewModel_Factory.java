/*
 * Serves as the Dagger Factory for SelfCareDevicesViewModel, the object a component calls get() on
 * when that view model is requested; it holds no fields or state.
 */
package com.meldalio.tworld.selfcare.ui.devices;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelfCareDevicesViewModel_Factory implements Factory<SelfCareDevicesViewModel> {
  @Override
  public SelfCareDevicesViewModel get() {
    throw null;
  }
}
