/*
 * Ties two empty Hilt modules to TradeInWidgetViewModel via @OriginatingElement, installing one in
 * ViewModelComponent and the other in ActivityRetainedComponent. Neither module binds anything
 * here.
 */
package com.valsaro.commerce.presentation.screens.tradein.widget;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = TradeInWidgetViewModel.class
)
public final class TradeInWidgetViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
