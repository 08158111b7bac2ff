package com.meldalio.tworld.twcore.network.di;

import com.meldalio.tworld.twcoreinterface.network.IPlutoInterceptor;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.meldalio.tworld.twcore.network.interceptors.annotation.TWPlutoInterceptor")
@DaggerGenerated
public final class CoreNetworkModule_ProvidesPlutoInterceptorFactory implements Factory<IPlutoInterceptor> {
  private final CoreNetworkModule module;

  public CoreNetworkModule_ProvidesPlutoInterceptorFactory(CoreNetworkModule module) {
    this.module = module;
  }

  @Override
  public IPlutoInterceptor get() {
    return providesPlutoInterceptor(module);
  }

  public static CoreNetworkModule_ProvidesPlutoInterceptorFactory create(CoreNetworkModule module) {
    return new CoreNetworkModule_ProvidesPlutoInterceptorFactory(module);
  }

  public static IPlutoInterceptor providesPlutoInterceptor(CoreNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesPlutoInterceptor());
  }
}
