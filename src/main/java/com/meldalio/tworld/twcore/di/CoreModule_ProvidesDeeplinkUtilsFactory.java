package com.meldalio.tworld.twcore.di;

import com.meldalio.tworld.twcoreinterface.data.IEnvironment;
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoreModule_ProvidesDeeplinkUtilsFactory implements Factory<DeeplinkUtils> {
  private final CoreModule module;

  private final Provider<IEnvironment> environmentProvider;

  public CoreModule_ProvidesDeeplinkUtilsFactory(CoreModule module,
      Provider<IEnvironment> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public DeeplinkUtils get() {
    return providesDeeplinkUtils(module, environmentProvider.get());
  }

  public static CoreModule_ProvidesDeeplinkUtilsFactory create(CoreModule module,
      Provider<IEnvironment> environmentProvider) {
    return new CoreModule_ProvidesDeeplinkUtilsFactory(module, environmentProvider);
  }

  public static DeeplinkUtils providesDeeplinkUtils(CoreModule instance, IEnvironment environment) {
    return Preconditions.checkNotNullFromProvides(instance.providesDeeplinkUtils(environment));
  }
}
