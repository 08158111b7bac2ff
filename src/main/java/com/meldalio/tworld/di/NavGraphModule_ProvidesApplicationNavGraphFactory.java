/*
 * Supplies the ApplicationNavGraphProvider that NavGraphModule returns, needing no Providers;
 * get() delegates to the module and rejects a null result with a NullPointerException.
 */
package com.meldalio.tworld.di;

import com.meldalio.tworld.dashboard.navigation.ApplicationNavGraphProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Recorded as Singleton; DashboardActivity receives this type through its appNavigationProvider
 * field, which DashboardActivity_MembersInjector sets.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NavGraphModule_ProvidesApplicationNavGraphFactory implements Factory<ApplicationNavGraphProvider> {
  private final NavGraphModule module;

  public NavGraphModule_ProvidesApplicationNavGraphFactory(NavGraphModule module) {
    this.module = module;
  }

  @Override
  public ApplicationNavGraphProvider get() {
    return providesApplicationNavGraph(module);
  }

  /**
   * Only wraps the module; the module is not called until get() runs.
   */
  public static NavGraphModule_ProvidesApplicationNavGraphFactory create(NavGraphModule module) {
    return new NavGraphModule_ProvidesApplicationNavGraphFactory(module);
  }

  public static ApplicationNavGraphProvider providesApplicationNavGraph(NavGraphModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesApplicationNavGraph());
  }
}
