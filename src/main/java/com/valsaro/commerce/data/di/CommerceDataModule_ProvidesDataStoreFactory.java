/*
 * A Dagger factory binding for a preferences DataStore, with a static entry point that passes an
 * Android Context straight to the commerce data module so a caller can obtain the store without an
 * instance of this class.
 */
package com.valsaro.commerce.data.di;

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
public final class CommerceDataModule_ProvidesDataStoreFactory implements Factory<DataStore<Preferences>> {
  /**
   * Creates the preferences DataStore on a supervisor-backed scope, replacing a corrupted file
   * through the module's corruption handler.
   */
  public static DataStore<Preferences> providesDataStore(Context context) {
    // Delegates to the module's shared INSTANCE, so this static method keeps no state of its own
    // and returns whatever that module method builds for the given context.
    return CommerceDataModule.INSTANCE.providesDataStore(context);
  }

  /**
   * The Factory contract is typed to DataStore of Preferences, matching the static method's return
   * type.
   */
  @Override
  public DataStore<Preferences> get() {
    throw null;
  }
}
