/*
 * Dagger factory for the app's DataStore<Preferences>, built by CoreModule.providesAppDataStore
 * from the Hilt application Context. get() resolves the context provider and delegates. The
 * singleton scope in the metadata is applied by the component; this matters because the factory
 * itself would call the module method again on every get().
 */
package com.meldalio.tworld.twcore.di;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CoreModule_ProvidesAppDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvidesAppDataStoreFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return providesAppDataStore(module, contextProvider.get());
  }

  public static CoreModule_ProvidesAppDataStoreFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvidesAppDataStoreFactory(module, contextProvider);
  }

  public static DataStore<Preferences> providesAppDataStore(CoreModule instance, Context context) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesAppDataStore(context));
  }
}
