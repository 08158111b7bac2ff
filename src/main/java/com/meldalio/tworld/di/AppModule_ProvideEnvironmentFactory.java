/*
 * Supplies IEnvironment from AppModule using a Context and an ICorePreference: get() resolves both
 * Providers and passes them to provideEnvironment, throwing a NullPointerException on a null
 * result.
 */
package com.meldalio.tworld.di;

import android.content.Context;
import com.meldalio.tworld.twcoreinterface.data.IEnvironment;
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * A Singleton scope is recorded; the two CMS base URL factories and the DashboardActivity injector
 * each take an IEnvironment Provider, so with scoping in place they read the same environment.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideEnvironmentFactory implements Factory<IEnvironment> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ICorePreference> corePreferenceProvider;

  public AppModule_ProvideEnvironmentFactory(AppModule module, Provider<Context> contextProvider, Provider<ICorePreference> corePreferenceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.corePreferenceProvider = corePreferenceProvider;
  }

  /**
   * Context is resolved before ICorePreference; if either Provider fails, the module is not
   * called.
   */
  @Override
  public IEnvironment get() {
    return provideEnvironment(module, contextProvider.get(), corePreferenceProvider.get());
  }

  public static AppModule_ProvideEnvironmentFactory create(AppModule module, Provider<Context> contextProvider, Provider<ICorePreference> corePreferenceProvider) {
    return new AppModule_ProvideEnvironmentFactory(module, contextProvider, corePreferenceProvider);
  }

  public static IEnvironment provideEnvironment(AppModule instance, Context context, ICorePreference corePreference) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnvironment(context, corePreference));
  }
}
