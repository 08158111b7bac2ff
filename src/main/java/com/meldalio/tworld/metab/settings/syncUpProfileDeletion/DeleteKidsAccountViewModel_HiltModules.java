/*
 * Holds the two Hilt modules tied by OriginatingElement to DeleteKidsAccountViewModel:
 * BindsModule, installed in both the activity-retained and activity components, and KeyModule,
 * installed in the singleton component; neither module declares any members.
 */
package com.meldalio.tworld.metab.settings.syncUpProfileDeletion;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = DeleteKidsAccountViewModel.class
)
public final class DeleteKidsAccountViewModel_HiltModules {
  @Module
  @InstallIn({
      ActivityRetainedComponent.class,
      ActivityComponent.class
  })
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
