package com.meldalio.tworld.di;

import com.meldalio.tworld.dashboard.navigation.ApplicationNavGraphProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvidesApplicationNavGraphFactory implements Factory<ApplicationNavGraphProvider> {
  private final AppModule module;

  public AppModule_ProvidesApplicationNavGraphFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApplicationNavGraphProvider get() {
    return providesApplicationNavGraph(module);
  }

  public static AppModule_ProvidesApplicationNavGraphFactory create(AppModule module) {
    return new AppModule_ProvidesApplicationNavGraphFactory(module);
  }

  public static ApplicationNavGraphProvider providesApplicationNavGraph(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesApplicationNavGraph());
  }
}
