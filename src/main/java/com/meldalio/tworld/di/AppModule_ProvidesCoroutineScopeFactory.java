/*
 * Supplies the CoroutineScope that AppModule creates, needing no input besides the module itself;
 * get() calls providesCoroutineScope, and a null result throws a NullPointerException.
 */
package com.meldalio.tworld.di;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A Singleton scope is recorded, so with scoping in place the app shares one scope; this factory
 * itself calls the module again on each get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvidesCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final AppModule module;

  public AppModule_ProvidesCoroutineScopeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return providesCoroutineScope(module);
  }

  public static AppModule_ProvidesCoroutineScopeFactory create(AppModule module) {
    return new AppModule_ProvidesCoroutineScopeFactory(module);
  }

  public static CoroutineScope providesCoroutineScope(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCoroutineScope());
  }
}
