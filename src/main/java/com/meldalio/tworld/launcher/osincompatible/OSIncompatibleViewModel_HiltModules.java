/*
 * Registers OSIncompatibleViewModel with Hilt's view-model lookup. BindsModule, installed in
 * ViewModelComponent, binds the view model into the @HiltViewModelMap map under its class key.
 * KeyModule, installed in ActivityRetainedComponent, puts true under the same class key into the
 * @HiltViewModelMap.KeySet map, so the two maps share one key.
 */
package com.meldalio.tworld.launcher.osincompatible;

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
    topLevelClass = OSIncompatibleViewModel.class
)
public final class OSIncompatibleViewModel_HiltModules {
  /**
   * The private constructor keeps this grouping class from being instantiated; only its nested
   * modules are used.
   */
  private OSIncompatibleViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(OSIncompatibleViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OSIncompatibleViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(OSIncompatibleViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
