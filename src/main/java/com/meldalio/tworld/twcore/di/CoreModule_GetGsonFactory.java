package com.meldalio.tworld.twcore.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the Gson binding from CoreModule's provider method.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreModule_GetGsonFactory implements Factory<Gson> {
  @Override
  public final Gson get() {
    throw null;
  }
}
