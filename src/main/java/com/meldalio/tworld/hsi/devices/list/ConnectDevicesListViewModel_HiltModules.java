package com.meldalio.tworld.hsi.devices.list;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Groups the binding module and the key module that Hilt installs for this view model.
 */
@OriginatingElement
public final class ConnectDevicesListViewModel_HiltModules {

  @dagger.Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn
  public static final class KeyModule {
  }
}
