package com.valsaro.feature.commerce.ui.revieworder;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * A collection of Hilt modules, which are installed into the components listed in the
 * {@link dagger.hilt.InstallIn @InstallIn} annotation of each sub-class.
 */
@OriginatingElement(
    topLevelClass = ReviewOrderViewModel.class
)
public final class ReviewOrderViewModel_HiltModules {
  /**
   * Installed in the singleton component, so it lasts for the whole app, not one view model.
   */
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {}

  /**
   * Installed per ViewModelComponent; its bindings live only as long as that view model's
   * component.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {}
}
