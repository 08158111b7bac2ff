/*
 * Hilt module holder tied to DynamicCardsViewModel: an empty abstract binds module is installed in
 * the singleton component, and an empty key module is installed in the ViewModel component.
 */
package com.valsaro.dynamiccards.shared.dynamicwidget;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = DynamicCardsViewModel.class
)
public final class DynamicCardsViewModel_HiltModules {

  @Module
  @InstallIn({SingletonComponent.class})
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn({ViewModelComponent.class})
  public static final class KeyModule {
  }
}
