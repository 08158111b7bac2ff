/*
 * Hilt modules that register ImagePickerViewModel with Hilt's view-model factory. BindsModule is
 * installed in the view-model component and maps the class key to the ViewModel binding, so the
 * factory can build the instance. KeyModule is installed in the activity-retained component and
 * adds the same class key to the key set with a true value, which marks the class as a Hilt view
 * model. Both modules use the same lazy class key, so the two entries line up.
 */
package com.meldalio.tworld.twcore.imagepicker;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = ImagePickerViewModel.class
)
public final class ImagePickerViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two nested modules.
   */
  private ImagePickerViewModel_HiltModules() {
  }

  /**
   * Puts the view model into the map HiltViewModelFactory creates view models from.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ImagePickerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ImagePickerViewModel vm);
  }

  /**
   * Marks ImagePickerViewModel as a Hilt view model.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ImagePickerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
