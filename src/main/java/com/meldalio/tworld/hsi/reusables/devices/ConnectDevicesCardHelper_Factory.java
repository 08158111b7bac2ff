/*
 * Declares the Dagger Factory for ConnectDevicesCardHelper with Dagger's scope and qualifier
 * metadata annotations, given without arguments.
 */
package com.meldalio.tworld.hsi.reusables.devices;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectDevicesCardHelper_Factory implements Factory<ConnectDevicesCardHelper> {
  @Override
  public final ConnectDevicesCardHelper get() {
    throw null;
  }
}
