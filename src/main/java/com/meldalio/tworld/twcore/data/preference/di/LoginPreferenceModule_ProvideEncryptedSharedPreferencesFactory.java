package com.meldalio.tworld.twcore.data.preference.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the SharedPreferences binding from LoginPreferenceModule, separate from the
 * core one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginPreferenceModule_ProvideEncryptedSharedPreferencesFactory implements Factory<SharedPreferences> {
  @Override
  public final SharedPreferences get() {
    throw null;
  }
}
