/*
 * Pairs two Hilt modules with NotificationViewModel through @OriginatingElement: BindsModule is
 * installed in ViewModelComponent and KeyModule in ActivityRetainedComponent, and neither declares
 * a binding here.
 */
package com.meldalio.tworld.dashboard.notification.main;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = NotificationViewModel.class
)
public final class NotificationViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
