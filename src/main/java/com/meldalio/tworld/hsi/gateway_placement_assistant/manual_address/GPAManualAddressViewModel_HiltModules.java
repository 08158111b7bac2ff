/*
 * Groups the two Hilt modules tied to GPAManualAddressViewModel. KeyModule is installed in the
 * singleton component and BindsModule in the activity-retained component, and neither declares any
 * bindings here.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = GPAManualAddressViewModel.class
)
public final class GPAManualAddressViewModel_HiltModules {
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }
}
