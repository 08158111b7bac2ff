package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * These Hilt modules are tied to KwAddVirtualBoundaryRadiusViewModel. The binds module is
 * installed in ViewModelComponent and the key module in ActivityRetainedComponent, which
 * outlives configuration changes.
 */
@OriginatingElement(
    topLevelClass = KwAddVirtualBoundaryRadiusViewModel.class
)
public final class KwAddVirtualBoundaryRadiusViewModel_HiltModules {
  @Module
  @InstallIn({ViewModelComponent.class})
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
  }
}
