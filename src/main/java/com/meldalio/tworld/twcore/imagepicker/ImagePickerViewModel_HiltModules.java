package com.meldalio.tworld.twcore.imagepicker;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ImagePickerViewModel.class
)
public final class ImagePickerViewModel_HiltModules {
  /**
   * Hilt module installed in the singleton component.
   */
  @InstallIn({SingletonComponent.class})
  @Module
  public abstract static class BindsModule {
  }

  /**
   * Hilt module installed in ViewModelComponent for this view model's key binding.
   */
  @InstallIn({ViewModelComponent.class})
  @Module
  public static final class KeyModule {
  }
}
