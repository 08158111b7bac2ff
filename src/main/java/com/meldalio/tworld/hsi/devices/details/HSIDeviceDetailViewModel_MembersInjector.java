/*
 * Provides Dagger's members injector for HSIDeviceDetailViewModel; injectMembers has an empty
 * body, so the instance passed in is left as it was.
 */
package com.meldalio.tworld.hsi.devices.details;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class HSIDeviceDetailViewModel_MembersInjector implements MembersInjector<HSIDeviceDetailViewModel> {
  @Override
  public void injectMembers(HSIDeviceDetailViewModel instance) {
  }
}
