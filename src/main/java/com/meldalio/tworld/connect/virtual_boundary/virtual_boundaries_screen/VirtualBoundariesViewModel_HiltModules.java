/*
 * Groups the two Hilt modules tied to VirtualBoundariesViewModel through @OriginatingElement:
 * BindsModule is installed in ViewModelComponent and KeyModule in ActivityRetainedComponent, and
 * neither declares a binding here.
 */
package com.meldalio.tworld.connect.virtual_boundary.virtual_boundaries_screen;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = VirtualBoundariesViewModel.class
)
public final class VirtualBoundariesViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
