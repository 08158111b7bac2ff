/*
 * Provides Dagger's members injector for HSIDeviceScheduleBSViewModel; injectMembers has an empty
 * body, so the instance passed in keeps its fields unchanged.
 */
package com.meldalio.tworld.hsi.devices.details.schedule;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class HSIDeviceScheduleBSViewModel_MembersInjector implements MembersInjector<HSIDeviceScheduleBSViewModel> {
  @Override
  public void injectMembers(HSIDeviceScheduleBSViewModel instance) {
  }
}
