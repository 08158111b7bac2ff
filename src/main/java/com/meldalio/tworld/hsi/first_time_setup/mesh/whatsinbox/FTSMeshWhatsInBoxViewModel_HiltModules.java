/*
 * Holds two Hilt modules tied to FTSMeshWhatsInBoxViewModel through OriginatingElement; both
 * bodies are empty, so neither adds any binding to the component it is installed in.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.whatsinbox;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FTSMeshWhatsInBoxViewModel.class
)
public final class FTSMeshWhatsInBoxViewModel_HiltModules {
  @Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
