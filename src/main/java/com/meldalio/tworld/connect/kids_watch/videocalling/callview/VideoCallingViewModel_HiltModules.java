package com.meldalio.tworld.connect.kids_watch.videocalling.callview;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * These Hilt modules are tied to VideoCallingViewModel and installed in ActivityRetainedComponent,
 * which outlives configuration changes.
 */
@OriginatingElement(
    topLevelClass = VideoCallingViewModel.class
)
public final class VideoCallingViewModel_HiltModules {
  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
  }
}
