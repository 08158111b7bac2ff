/*
 * Groups the two Hilt modules for QuararaTermsViewModel, and @OriginatingElement records that
 * class as the source these modules come from.
 */
package com.valsaro.feature.quarara.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt modules for QuararaTermsViewModel; neither nested module declares any binding.
 */
@OriginatingElement(
    topLevelClass = QuararaTermsViewModel.class
)
public final class QuararaTermsViewModel_HiltModules {
  /**
   * Installed in ViewModelComponent; its Boolean value is supplied by the separate
   * KeyModule_ProvideFactory, whose get() returns Boolean.TRUE.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }

  /**
   * Installed in ActivityRetainedComponent, the Hilt component that survives configuration
   * changes, rather than in ViewModelComponent.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }
}
