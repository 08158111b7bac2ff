/*
 * Dagger factory that obtains the Gson from CoreModule.getGson. It has no dependencies besides the
 * module object, and get() only delegates and rejects a null result.
 */
package com.meldalio.tworld.twcore.di;

import com.google.gson.Gson;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoreModule_GetGsonFactory implements Factory<Gson> {
  private final CoreModule module;

  public CoreModule_GetGsonFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return getGson(module);
  }

  public static CoreModule_GetGsonFactory create(CoreModule module) {
    return new CoreModule_GetGsonFactory(module);
  }

  public static Gson getGson(CoreModule instance) {
    // A null Gson from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getGson());
  }
}
