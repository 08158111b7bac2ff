/*
 * Dagger factory for AppLocalStorage, which CoreModule builds from a kotlinx serialization Json
 * instance and a preferences DataStore. The factory keeps the module and both providers. get()
 * resolves Json first, then the DataStore, and passes both to providesAppLocalStorage.
 */
package com.meldalio.tworld.twcore.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoreModule_ProvidesAppLocalStorageFactory implements Factory<AppLocalStorage> {
  private final CoreModule module;

  private final Provider<Json> jsonProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public CoreModule_ProvidesAppLocalStorageFactory(CoreModule module, Provider<Json> jsonProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.module = module;
    this.jsonProvider = jsonProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public AppLocalStorage get() {
    // Json is resolved before the DataStore, so if resolving the DataStore triggers its creation,
    // that happens after Json is ready.
    return providesAppLocalStorage(module, jsonProvider.get(), dataStoreProvider.get());
  }

  public static CoreModule_ProvidesAppLocalStorageFactory create(CoreModule module,
      Provider<Json> jsonProvider, Provider<DataStore<Preferences>> dataStoreProvider) {
    return new CoreModule_ProvidesAppLocalStorageFactory(module, jsonProvider, dataStoreProvider);
  }

  public static AppLocalStorage providesAppLocalStorage(CoreModule instance, Json json,
      DataStore<Preferences> dataStore) {
    // The module result goes through checkNotNullFromProvides, so a null AppLocalStorage fails
    // immediately with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAppLocalStorage(json, dataStore));
  }
}
