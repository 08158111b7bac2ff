/*
 * Ties two empty Hilt modules to HowTradeInWorksViewModel through OriginatingElement. Both modules
 * install into ViewModelComponent, so their scope matches the lifetime of one ViewModel instead of
 * an activity or the application.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation.bottomsheet.howtradeinworks;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = HowTradeInWorksViewModel.class
)
public final class HowTradeInWorksViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
