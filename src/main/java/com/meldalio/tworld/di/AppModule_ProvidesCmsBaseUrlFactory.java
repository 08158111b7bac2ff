/*
 * Supplies the CMS base URL String qualified by CmsBaseUrlQualifier: get() resolves IEnvironment
 * and returns AppModule.providesCmsBaseUrl of it, rejecting null with a NullPointerException.
 */
package com.meldalio.tworld.di;

import com.meldalio.tworld.twcoreinterface.data.IEnvironment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Unscoped: each request calls the module again rather than reusing an earlier String.
 */
@ScopeMetadata
@QualifierMetadata("com.meldalio.tworld.cms.di.CmsBaseUrlQualifier")
@DaggerGenerated
public final class AppModule_ProvidesCmsBaseUrlFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<IEnvironment> environmentProvider;

  public AppModule_ProvidesCmsBaseUrlFactory(AppModule module, Provider<IEnvironment> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public String get() {
    return providesCmsBaseUrl(module, environmentProvider.get());
  }

  public static AppModule_ProvidesCmsBaseUrlFactory create(AppModule module, Provider<IEnvironment> environmentProvider) {
    return new AppModule_ProvidesCmsBaseUrlFactory(module, environmentProvider);
  }

  /**
   * A null module throws a NullPointerException on the method call; the environment is handed over
   * without a check.
   */
  public static String providesCmsBaseUrl(AppModule instance, IEnvironment environment) {
    return Preconditions.checkNotNullFromProvides(instance.providesCmsBaseUrl(environment));
  }
}
