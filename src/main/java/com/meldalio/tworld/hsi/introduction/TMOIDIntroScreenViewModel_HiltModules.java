/*
 * Groups the Hilt modules tied to TMOIDIntroScreenViewModel: BindsModule is installed in the
 * ViewModelComponent and KeyModule in the ActivityRetainedComponent, so each follows its own
 * component's lifetime.
 */
package com.meldalio.tworld.hsi.introduction;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = TMOIDIntroScreenViewModel.class
)
public final class TMOIDIntroScreenViewModel_HiltModules {
  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
  }
}
