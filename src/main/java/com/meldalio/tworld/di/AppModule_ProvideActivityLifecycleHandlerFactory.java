package com.meldalio.tworld.di;

import com.pelvimex.authenticator.utils.ActivityLifecycleHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for ActivityLifecycleHandler, unscoped per the empty ScopeMetadata.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppModule_ProvideActivityLifecycleHandlerFactory implements Factory<ActivityLifecycleHandler> {
  @Override
  public final ActivityLifecycleHandler get() {
    throw null;
  }

}
