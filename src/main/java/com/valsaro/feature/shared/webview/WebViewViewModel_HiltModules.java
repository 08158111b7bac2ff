/*
 * Holds two empty Hilt modules linked to WebViewViewModel through OriginatingElement: BindsModule
 * is installed in ViewModelComponent and KeyModule in SingletonComponent, and since neither has
 * methods, neither contributes a binding.
 */
package com.valsaro.feature.shared.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = WebViewViewModel.class
)
public final class WebViewViewModel_HiltModules {
  @InstallIn(ViewModelComponent.class)
  @dagger.Module
  public abstract static class BindsModule {
  }

  @InstallIn(SingletonComponent.class)
  @dagger.Module
  public static final class KeyModule {
  }
}
