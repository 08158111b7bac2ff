package com.meldalio.tworld.twcore.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.core.PreferenceDataStore;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreModule_ProvidesAppDataStoreFactory implements Factory<DataStore<Preferences>> {
  /**
   * Each call builds a new DataStore. The androidx DataStore library rejects two live instances on
   * one file, so keep only one.
   */
  public static PreferenceDataStore createAppDataStore(CoreModule instance, Context context) {
    // If the file is corrupt, the handler replaces its contents with the $1 result instead of
    // failing the read. The $2 callback supplies the file location from the given context.
    return PreferenceDataStoreFactory.b(
        new ReplaceFileCorruptionHandler<>(CoreModule$providesAppDataStore$1
            .INSTANCE), CoroutineScopeKt.a(Dispatchers.c.plus(SupervisorKt.b())),
        new CoreModule$providesAppDataStore$2(context));

  }

  @Override
  public final DataStore<Preferences> get() {
    throw null;
  }

}
