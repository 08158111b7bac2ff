/*
 * Supplies the CMS A/B experiment base URL as a String: get() resolves the IEnvironment Provider
 * and passes the environment to AppModule.providesCmsABExperimentBaseUrl, throwing a
 * NullPointerException if that returns null.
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
 * CmsABExperimentBaseUrlQualifier keeps this String apart from the CmsBaseUrlQualifier String,
 * since both bindings otherwise have the bare type String.
 */
@ScopeMetadata
@QualifierMetadata("com.meldalio.tworld.cms.di.CmsABExperimentBaseUrlQualifier")
@DaggerGenerated
public final class AppModule_ProvidesCmsABExperimentBaseUrlFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<IEnvironment> environmentProvider;

  public AppModule_ProvidesCmsABExperimentBaseUrlFactory(AppModule module, Provider<IEnvironment> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  /**
   * No scope is recorded, so the module method runs on every get() against the environment
   * resolved for that call.
   */
  @Override
  public String get() {
    return providesCmsABExperimentBaseUrl(module, environmentProvider.get());
  }

  public static AppModule_ProvidesCmsABExperimentBaseUrlFactory create(AppModule module, Provider<IEnvironment> environmentProvider) {
    return new AppModule_ProvidesCmsABExperimentBaseUrlFactory(module, environmentProvider);
  }

  public static String providesCmsABExperimentBaseUrl(AppModule instance, IEnvironment environment) {
    return Preconditions.checkNotNullFromProvides(instance.providesCmsABExperimentBaseUrl(environment));
  }
}
