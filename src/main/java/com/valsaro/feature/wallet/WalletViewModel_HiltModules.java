/*
 * Holds two empty Hilt modules linked to WalletViewModel through OriginatingElement: BindsModule
 * is installed in ViewModelComponent and KeyModule in SingletonComponent, and since neither has
 * methods, neither contributes a binding.
 */
package com.valsaro.feature.wallet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = WalletViewModel.class
)
public final class WalletViewModel_HiltModules {
  @InstallIn(ViewModelComponent.class)
  @dagger.Module
  public abstract static class BindsModule {
  }

  @InstallIn(SingletonComponent.class)
  @dagger.Module
  public static final class KeyModule {
  }
}
