/*
 * Dagger Factory for the Preferences DataStore; the static providesDataStore assembles the store
 * from a corruption handler, a coroutine scope and a file source built from the Context.
 */
package com.valsaro.debug.data.di;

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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DebugDataModule_ProvidesDataStoreFactory implements Factory<DataStore<Preferences>> {
  /**
   * When the file is corrupted, the ReplaceFileCorruptionHandler supplies replacement preferences
   * from DebugDataModule$providesDataStore$1.INSTANCE instead of failing the read, and the scope
   * combines Dispatchers.c with SupervisorKt.b().
   */
  public static PreferenceDataStore providesDataStore(Context context) {
    return PreferenceDataStoreFactory.b(new ReplaceFileCorruptionHandler<>(DebugDataModule$providesDataStore$1.INSTANCE),
        CoroutineScopeKt.CoroutineScope(Dispatchers.c.plus(SupervisorKt.b())),
        new DebugDataModule$providesDataStore$2(context));
  }

  @Override
  public DataStore<Preferences> get() {
    throw null;
  }
}
