/*
 * Hooks LauncherViewModel into Hilt's view-model lookup. BindsModule, installed in
 * ViewModelComponent, binds the injected LauncherViewModel as a ViewModel under its class key in
 * the HiltViewModelMap. KeyModule, installed in the activity-retained component, enters that same
 * class key into the key set. The outer class and both modules have private constructors, so no
 * other class can instantiate them.
 */
package com.meldalio.tworld.launcher.main;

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
    topLevelClass = LauncherViewModel.class
)
public final class LauncherViewModel_HiltModules {
  private LauncherViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(LauncherViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LauncherViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(LauncherViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
