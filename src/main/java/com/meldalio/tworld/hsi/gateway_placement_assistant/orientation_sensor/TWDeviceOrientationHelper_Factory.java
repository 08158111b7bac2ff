/*
 * Declares the Dagger Factory that the injection graph calls through get() when it needs a
 * TWDeviceOrientationHelper, marked with Dagger's scope and qualifier metadata.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.orientation_sensor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TWDeviceOrientationHelper_Factory implements Factory<TWDeviceOrientationHelper> {
  @Override
  public final TWDeviceOrientationHelper get() {
    throw null;
  }
}
