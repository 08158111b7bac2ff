/*
 * Groups the two Hilt modules tied to LocationHistoryDetailViewModel, both installed in
 * ViewModelComponent; OriginatingElement links them back to that class.
 */
package com.meldalio.tworld.connect.history.location_history_detail;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = LocationHistoryDetailViewModel.class
)
public final class LocationHistoryDetailViewModel_HiltModules {
  /**
   * Abstract and empty, so it declares no bindings of its own.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Declares no provider methods or fields.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
