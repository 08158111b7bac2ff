package com.meldalio.tworld.twcore.di;

import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory that exposes the AppLocalStorage binding from CoreModule's provider method.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreModule_ProvidesAppLocalStorageFactory implements Factory<AppLocalStorage> {
  @Override
  public final AppLocalStorage get() {
    throw null;
  }
}
