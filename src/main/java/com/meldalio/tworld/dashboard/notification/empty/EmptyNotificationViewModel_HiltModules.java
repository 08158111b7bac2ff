package com.meldalio.tworld.dashboard.notification.empty;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = EmptyNotificationViewModel.class
)
public final class EmptyNotificationViewModel_HiltModules {
  /**
   * Installed in ViewModelComponent but declares no bindings, so it adds nothing there.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
