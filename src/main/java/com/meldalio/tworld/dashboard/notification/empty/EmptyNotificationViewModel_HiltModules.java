/*
 * Registers EmptyNotificationViewModel with Hilt's view model maps. BindsModule puts the view
 * model into the HiltViewModelMap, keyed by its class, inside ViewModelComponent. KeyModule adds
 * the same class key with the value true to the key set in ActivityRetainedComponent.
 */
package com.meldalio.tworld.dashboard.notification.empty;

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
    topLevelClass = EmptyNotificationViewModel.class
)
public final class EmptyNotificationViewModel_HiltModules {
  /**
   * Private constructors on the holder and on both modules keep them from being instantiated; the
   * modules are only read for their annotated methods.
   */
  private EmptyNotificationViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(EmptyNotificationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EmptyNotificationViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(EmptyNotificationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
