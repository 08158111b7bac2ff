/*
 * Hilt module holder bound to UnLockBottomSheetViewModel by @OriginatingElement, with two empty
 * modules. BindsModule is abstract and installed in ViewModelComponent, while KeyModule is final
 * and installed in SingletonComponent, so each is scoped to a different component.
 */
package com.valsaro.prospectexperience.presentation.screens.error;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = UnLockBottomSheetViewModel.class
)
public final class UnLockBottomSheetViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
