/*
 * Declares two empty Hilt modules bound to CommerceWebViewModel by @OriginatingElement, installed
 * in ViewModelComponent and ActivityRetainedComponent. Neither supplies any binding here.
 */
package com.valsaro.commerce.presentation.screens.webview;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CommerceWebViewModel.class
)
public final class CommerceWebViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
