/*
 * Supplies the ActivityLifecycleHandler that AppModule builds from the Application: get() resolves
 * the Application Provider and calls the module's provideActivityLifecycleHandler, throwing a
 * NullPointerException if the module returns null.
 */
package com.meldalio.tworld.di;

import android.app.Application;
import com.pelvimex.authenticator.utils.ActivityLifecycleHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * A Singleton scope is recorded here, yet get() calls the module every time; a single instance
 * exists only if the holder of this factory caches it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideActivityLifecycleHandlerFactory implements Factory<ActivityLifecycleHandler> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideActivityLifecycleHandlerFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ActivityLifecycleHandler get() {
    return provideActivityLifecycleHandler(module, applicationProvider.get());
  }

  /**
   * Keeps the module and the Provider without calling either.
   */
  public static AppModule_ProvideActivityLifecycleHandlerFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideActivityLifecycleHandlerFactory(module, applicationProvider);
  }

  public static ActivityLifecycleHandler provideActivityLifecycleHandler(AppModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityLifecycleHandler(application));
  }
}
