/*
 * Holds two Dagger modules, both installed in Hilt's ViewModelComponent and tied by
 * @OriginatingElement to PairingUnSuccessfulViewModel; neither module declares any binding.
 */
package com.meldalio.tworld.connect.pairing.pairingError;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PairingUnSuccessfulViewModel.class
)
public final class PairingUnSuccessfulViewModel_HiltModules {
  /**
   * Abstract and empty, so it adds no binding declarations to the component.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Final and memberless, so it has no provider methods of its own.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
