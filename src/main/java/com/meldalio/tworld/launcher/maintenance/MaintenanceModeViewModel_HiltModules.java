/*
 * Registers MaintenanceModeViewModel with Hilt's view-model lookup through two nested modules.
 * BindsModule, installed in ViewModelComponent, binds the view model into the @HiltViewModelMap
 * map under its class key. KeyModule, installed in ActivityRetainedComponent, contributes true
 * under the same class key into the @HiltViewModelMap.KeySet map, so both maps use matching keys.
 */
package com.meldalio.tworld.launcher.maintenance;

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
    topLevelClass = MaintenanceModeViewModel.class
)
public final class MaintenanceModeViewModel_HiltModules {
  /**
   * The private constructor means the outer class is never instantiated; it only groups the two
   * modules.
   */
  private MaintenanceModeViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(MaintenanceModeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MaintenanceModeViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(MaintenanceModeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
