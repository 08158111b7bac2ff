/*
 * Groups the Hilt modules for FTSSupportBottomSheetViewModel. Both sit in
 * ActivityRetainedComponent, tying them to retained activity state, and neither declares a
 * binding.
 */
package com.meldalio.tworld.hsi.first_time_setup.bottomsheets;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Names the bottom sheet view model class these modules come from, for Hilt's processing.
 */
@OriginatingElement(
    topLevelClass = FTSSupportBottomSheetViewModel.class
)
public final class FTSSupportBottomSheetViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
