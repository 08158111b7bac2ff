package com.meldalio.tworld.connect.kids_watch.videocalling.callview;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * These Hilt modules are tied to VideoCallingViewModel. The binds module is installed in
 * ViewModelComponent and the key module in ActivityRetainedComponent, which outlives configuration changes.
 */
@OriginatingElement(
    topLevelClass = VideoCallingViewModel.class
)
public final class VideoCallingViewModel_HiltModules {
  @Module
  @InstallIn({ViewModelComponent.class})
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
  }
}
