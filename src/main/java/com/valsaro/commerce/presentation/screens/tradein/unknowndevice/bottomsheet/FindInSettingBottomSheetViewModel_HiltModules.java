/*
 * Declares two empty Dagger modules that @OriginatingElement binds to
 * FindInSettingBottomSheetViewModel; since both have no members, they add no bindings on their
 * own.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice.bottomsheet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = FindInSettingBottomSheetViewModel.class)
public final class FindInSettingBottomSheetViewModel_HiltModules {
  /**
   * Installed in ViewModelComponent, so its lifetime matches one view model instance.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Installed in ActivityRetainedComponent, which is retained across configuration changes.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
