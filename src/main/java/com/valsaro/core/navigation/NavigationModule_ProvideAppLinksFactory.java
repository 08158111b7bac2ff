package com.valsaro.core.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NavigationModule_ProvideAppLinksFactory implements Factory<AppLinks> {
  @Override
  public AppLinks get() {
    return provideAppLinks();
  }

  public static NavigationModule_ProvideAppLinksFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppLinks provideAppLinks() {
    return Preconditions.checkNotNullFromProvides(NavigationModule.INSTANCE.provideAppLinks());
  }

  private static final class InstanceHolder {
    static final NavigationModule_ProvideAppLinksFactory INSTANCE = new NavigationModule_ProvideAppLinksFactory();
  }
}
