/*
 * Registers AppUpdateViewModel with Hilt's view-model lookup through two modules. Inside
 * ViewModelComponent, BindsModule maps the class key to the injected instance typed as ViewModel.
 * At activity-retained scope, KeyModule adds the same class key to the HiltViewModelMap key set.
 * Private constructors keep other classes from instantiating the holder or either module.
 */
package com.meldalio.tworld.launcher.appUpdate;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@OriginatingElement(
    topLevelClass = AppUpdateViewModel.class
)
public final class AppUpdateViewModel_HiltModules {
  private AppUpdateViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(AppUpdateViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AppUpdateViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(AppUpdateViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A constant marker stored under the class key; it reads no input.
      return true;
    }
  }
}
