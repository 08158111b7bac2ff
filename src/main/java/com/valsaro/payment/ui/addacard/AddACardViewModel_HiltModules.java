/*
 * Groups two Dagger modules for AddACardViewModel: BindsModule is installed into
 * SingletonComponent and KeyModule into ViewModelComponent, and OriginatingElement ties both to
 * this class.
 */
package com.valsaro.payment.ui.addacard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = AddACardViewModel_HiltModules.class
)
public final class AddACardViewModel_HiltModules {

  @dagger.Module
  @InstallIn({SingletonComponent.class})
  public static abstract class BindsModule {
  }

  @dagger.Module
  @InstallIn({ViewModelComponent.class})
  public static final class KeyModule {
  }
}
