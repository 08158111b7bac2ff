package com.meldalio.tworld.twcore.data.preference.di;

import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory that exposes the ICorePreference binding from CorePreferenceModule's provider
 * method.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CorePreferenceModule_ProvideCorePreferencesFactory implements Factory<ICorePreference> {
  @Override
  public final ICorePreference get() {
    throw null;
  }
}
