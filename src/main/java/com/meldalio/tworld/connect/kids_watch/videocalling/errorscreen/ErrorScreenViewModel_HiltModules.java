/*
 * Two empty Hilt modules, both linked to ErrorScreenViewModel through OriginatingElement.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.errorscreen;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ErrorScreenViewModel.class
)
public final class ErrorScreenViewModel_HiltModules {
  /**
   * Installed in ActivityRetainedComponent like the key module below, and it declares no bindings
   * of its own.
   */
  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
  }
}
