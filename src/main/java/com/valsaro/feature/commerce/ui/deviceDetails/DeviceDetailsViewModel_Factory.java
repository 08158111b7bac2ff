/*
 * Dagger Factory for DeviceDetailsViewModel; get() throws NullPointerException on each call rather
 * than returning a view model.
 */
package com.valsaro.feature.commerce.ui.deviceDetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeviceDetailsViewModel_Factory implements Factory<DeviceDetailsViewModel> {
  @Override
  public DeviceDetailsViewModel get() {
    throw new NullPointerException();
  }
}
