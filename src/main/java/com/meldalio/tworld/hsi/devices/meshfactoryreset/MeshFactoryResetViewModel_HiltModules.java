/*
 * Groups two empty Hilt modules for MeshFactoryResetViewModel. BindsModule is installed in
 * ViewModelComponent and KeyModule in SingletonComponent, and as shown neither one declares a
 * binding.
 */
package com.meldalio.tworld.hsi.devices.meshfactoryreset;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = MeshFactoryResetViewModel.class
)
public final class MeshFactoryResetViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
