/*
 * Implements Dagger's Factory interface for DeviceDetailViewModel. Dagger code requests that view
 * model type by calling get() on this factory.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceDetailViewModel_Factory implements Factory<DeviceDetailViewModel> {
  @Override
  public final DeviceDetailViewModel get() {
    throw null;
  }
}
