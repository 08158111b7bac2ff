/*
 * Collects the Hilt modules for PushNotificationScreenViewModel: one is installed in the ViewModel
 * component and one in the activity-retained component, and both are empty.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * The Hilt module for the ViewModel.
 */
@OriginatingElement(
    topLevelClass = PushNotificationScreenViewModel.class
)
public final class PushNotificationScreenViewModel_HiltModules {
  /**
   * Tied to ViewModelComponent, whose lifetime is that of one ViewModel.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Tied to ActivityRetainedComponent, which outlives activity recreation.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
