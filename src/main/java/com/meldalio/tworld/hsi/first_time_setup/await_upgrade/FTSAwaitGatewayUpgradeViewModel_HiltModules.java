/*
 * Groups the two Hilt modules tied to FTSAwaitGatewayUpgradeViewModel. Both are installed in
 * ActivityRetainedComponent, so anything they bind lives as long as retained activity state, but
 * neither declares a binding yet.
 */
package com.meldalio.tworld.hsi.first_time_setup.await_upgrade;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * OriginatingElement records the view model class these modules belong to, so Hilt processing
 * links them back to it.
 */
@OriginatingElement(
    topLevelClass = FTSAwaitGatewayUpgradeViewModel.class
)
public final class FTSAwaitGatewayUpgradeViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
