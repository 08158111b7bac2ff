/*
 * Pairs two Hilt modules with GPAVideoViewModel: BindsModule is installed in ViewModelComponent
 * and KeyModule in ActivityRetainedComponent. Neither module declares any members in this code.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_video;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = GPAVideoViewModel.class)
public final class GPAVideoViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
